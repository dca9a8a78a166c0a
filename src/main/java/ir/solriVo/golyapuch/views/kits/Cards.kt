/*
 * Draws playing-card images with Compose: a clickable card back, a medium card front showing a
 * name, and a large card front showing a name and an explanation. Both fronts stack a text layer
 * over the same `card_front` drawable inside a `Box`, sizing both layers alike so they overlap
 * exactly.
 */
package ir.solriVo.golyapuch.views.kits

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.data.AppViewModel

/**
 * Shows the card back at a fixed 80×120 dp with 5 dp below it, and the whole image area responds
 * to `onClick`.
 */
@Composable
fun Card_Back_Image(onClick: () -> Unit) {
    //***************************************************** normal card "BACK" image ********************************************************
    Image(
        painter = painterResource(R.drawable.card_back),
        contentDescription = null,
        modifier = Modifier
            .padding(bottom = 5.dp)
            .width(80.dp)
            .height(120.dp)

            .clickable(onClick = onClick)
    )
}

/**
 * The `onLongPress` parameter defaults to an empty lambda, so callers that need only taps can omit
 * it.
 */
@Composable
fun MedCard_Image(cardName: String, isSelected: Boolean, onClick: () -> Unit , onLongPress: () -> Unit = {}) {
    //***************************************************** normal card "FRONT" image ********************************************************
    Box(
        modifier =
        Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Padding comes after the size, so the picture fills 110×170 dp inside a 120×180 dp slot;
        // an unselected card is drawn at 0.7 alpha.
        Image(
            painter = painterResource(R.drawable.card_front),
            contentDescription = null,
            modifier = Modifier
                .width(120.dp)
                .height(180.dp)
                .padding(5.dp),
            alpha = if (isSelected) 1f else 0.7f
        )
        // This overlay matches the image's 120×180 dp so it sits on top of it, and the 18 dp
        // padding insets the text. Because `pointerInput` follows the padding, only the inner
        // 84×144 dp region detects gestures.
        Box(
            modifier = Modifier
                .width(120.dp)
                .height(180.dp)
                .padding(18.dp)
                .pointerInput(onClick, onLongPress) {
                    // `pointerInput` is keyed on both callbacks, so gesture detection restarts
                    // with the current lambdas when either one changes.
                    detectTapGestures(
                        onLongPress = { onLongPress() },
                        onTap = { onClick() }
                    )
                },
            contentAlignment = Alignment.Center
        ) {
            // The name is centred inside the inset area.
            Text(
                style = MaterialTheme.typography.bodySmall,
                text = cardName,
                color = MaterialTheme.colorScheme.onPrimary,
                textAlign = TextAlign.Center
            )
        }
    }

}


/**
 * Shows whatever `cardName` and `cardExplain` the view model holds when this recomposes.
 */
@Composable
fun LargeCard_Image(
    appViewModel: AppViewModel
) {
    //***************************************************** large card "FRONT" ********************************************************
    Box(
        modifier =
        Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The large card is drawn at 200×300 dp, unpadded.
        Image(
            painter = painterResource(R.drawable.card_front),
            contentDescription = null,
            modifier = Modifier
                .size(width = 200.dp, height = 300.dp)
        )
        // card name and explanation
        Column(
            modifier = Modifier
                .size(width = 200.dp, height = 300.dp)
                .clip(RoundedCornerShape(10.dp))
                .padding(30.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Puts 20 dp above and below the bold name before the explanation.
            Text(
                modifier = Modifier.padding(vertical = 20.dp),
                style = MaterialTheme.typography.titleMedium,
                text = appViewModel.cardName,
                color = MaterialTheme.colorScheme.onPrimary,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold
            )
            // The explanation text is justified.
            Text(
                style = MaterialTheme.typography.bodySmall,
                text = appViewModel.cardExplain,
                color = MaterialTheme.colorScheme.onPrimary,
                textAlign = TextAlign.Justify
            )
        }
    }//end of large card
}
