/*
 * Card composables draw the card artwork from drawable resources and lay the card's text over it
 * in the theme's onPrimary colour. Each card with text stacks an Image and a same-sized overlay
 * inside a Box, so the overlay lines up exactly with the artwork. The back-of-card image takes a
 * plain click, while the medium front card detects both taps and long presses on its overlay and
 * fades when inactive. The large front card has no input handling and shows a name above an
 * explanation.
 */
package ir.solriVo.golyapuch.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ir.solriVo.golyapuch.R

/**
 * Draws the 80 by 120 dp card back and calls onClick on every click anywhere on the image,
 * including the 5 dp bottom padding.
 */
@Composable
fun Card_Back_Image(
    onClick: () -> Unit,
) {

    val image = painterResource(R.drawable.card_back)
        Image(
            painter = image,
            contentDescription = null,
            modifier = Modifier
                .padding(bottom = 5.dp)
                .width(80.dp)
                .height(120.dp)
                .clickable {
                    onClick()
                }
        )
}


/**
 * onLongPress defaults to an empty lambda, so callers that only need taps can leave it out.
 */
@Composable
fun MedCard_Image(
    cardName: String,
    isActive: Boolean,
    onClick: () -> Unit,
    onLongPress:()->Unit = {}
) {


    // Inactive cards are drawn faded
    val alpha by animateFloatAsState(
        targetValue = if (isActive) 1f else 0.7f,
        animationSpec = tween(durationMillis = 300), label = "alphaAnimation"
    )


        // Both children are 120 by 180 dp and anchored at the top start, so the overlay sits
        // exactly on top of the artwork.
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            val image = painterResource(R.drawable.card_front)
            Image(
                painter = image,
                contentDescription = null,
                modifier = Modifier
                    .width(120.dp)
                    .height(180.dp),
                alpha = alpha
            )

            // The 18 dp padding comes before pointerInput, so only the inner 84 by 144 dp area
            // (120 minus 36 by 180 minus 36) reacts to touches. Keying pointerInput on both
            // lambdas restarts the detector when either changes, so new callbacks are not ignored.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .width(120.dp)
                    .height(180.dp)
                    .padding(18.dp)
                    .pointerInput(onClick, onLongPress) {
                        // A long press calls onLongPress and does not also call onTap.
                        detectTapGestures(
                            onLongPress = { onLongPress() },
                            onTap = { onClick() }
                        )
                    }
            ) {
                // Only the artwork gets the alpha, so the name stays at full opacity when the card
                // is inactive.
                Text(
                    text = cardName,
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.titleSmall,
                    textAlign = TextAlign.Center

                )
            }
        }
    }



/**
 * Draws a 200 by 300 dp front card with no click or gesture handling.
 */
@Composable
fun LargeCard_Image(
    cardName: String,
    cardExplain: String,
) {
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        val image = painterResource(R.drawable.card_front)
        Image(
            painter = image,
            contentDescription = null,
            modifier = Modifier
                .size(200.dp, 300.dp)
        )

        // The 30 dp padding leaves the text a 140 by 240 dp area. Placing clip before padding
        // rounds the overlay's outer edge, not the inner text area.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .size(200.dp, 300.dp)
                .clip(RoundedCornerShape(10.dp))
                .padding(30.dp)
        ) {
                // The 20 dp vertical padding leaves space above and below the name before the
                // explanation starts.
                Text(
                    text = cardName,
                    modifier = Modifier
                        .padding(vertical = 20.dp),
                    color = MaterialTheme.colorScheme.onPrimary,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                    textAlign = TextAlign.Center
                )
            Text(
                text = cardExplain,
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.bodySmall,
                textAlign = TextAlign.Justify


            )
            }
        }
    }
