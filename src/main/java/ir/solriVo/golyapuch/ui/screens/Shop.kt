/*
 * Renders a shop screen that offers one subscription, with its price and title fetched through
 * MyketManager and shown as a single card in a grid. Shop keeps the price and title as remembered
 * state and passes them to ShopItemContent. ShopItemContent fills the generic ShopItem card with
 * pulsing GlowingSubOption lines and connects its button to the purchase flow. The purchase
 * callbacks write appViewModel.dialogState, which Shop reads to show PurchaseDone or PurchaseFail
 * until closeDialog is called. Until a price arrives, the card shows placeholder text in place of
 * a price.
 */
package ir.solriVo.golyapuch.ui.screens

import android.content.Context
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import ir.solriVo.golyapuch.MainActivity
import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.data.SettingsDataStore
import ir.solriVo.golyapuch.data.SubState
import ir.solriVo.golyapuch.functions.playSound
import ir.solriVo.golyapuch.pay.myket.DataPrice
import ir.solriVo.golyapuch.pay.myket.MyketManager
import ir.solriVo.golyapuch.ui.components.ScreenContainer
import ir.solriVo.golyapuch.ui.components.ScreenHeader
import ir.solriVo.golyapuch.ui.dialogs.PurchaseDone
import ir.solriVo.golyapuch.ui.dialogs.PurchaseFail
import ir.solriVo.golyapuch.functions.faNum
import ir.solriVo.golyapuch.ui.theme.green
import ir.solriVo.golyapuch.viewModel.AppViewModel
import ir.solriVo.golyapuch.viewModel.DialogType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun Shop(
    context: Context,
    navController: NavHostController,
    appViewModel: AppViewModel,
    activity: MainActivity,
    settingsDataStore: SettingsDataStore,

    ) {
    // An empty subPrice means the price has not arrived yet. The polling loop and ShopItem's price
    // text both test for that case.
    var subPrice by remember { mutableStateOf("") }
    var title by remember { mutableStateOf("") }
    // This scope belongs to Shop's composition and is handed down so the subscription state can be
    // saved from a purchase callback, which is not itself a coroutine.
    val coroutineScope = rememberCoroutineScope()
    // Poll the store every second until the subscription price is known
    LaunchedEffect(Unit) {
        // The condition re-reads the state on each pass. A callback that delivers an empty price
        // keeps the loop going, and a callback from one request may land after the next request
        // has already been sent.
        while (subPrice.isEmpty()) {
            MyketManager.myketGet(context) { p, t ->
                subPrice = p
                title = t
            }
            // Besides spacing the requests, delay is the suspension point where the effect is
            // cancelled once Shop leaves composition.
            delay(1000)
        }
    }
    ScreenContainer {
        ScreenHeader(navController, stringResource(R.string.shop_fa))
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            contentPadding = PaddingValues(horizontal = 16.dp)
        ) {
            // maxLineSpan stretches the only item across both columns, so the two-column grid
            // shows one full-width card.
            item(span = { GridItemSpan(maxLineSpan) }) {
                ShopItemContent(subPrice, title = title, context=context, activity=activity, coroutineScope =coroutineScope, appViewModel=appViewModel, settingsDataStore=settingsDataStore)

            }
        }
        // Only the two purchase outcomes are handled here, and any other dialog type draws nothing
        // from this screen. Both dialogs are dismissed by resetting state through closeDialog.
        when (appViewModel.dialogState.value) {
            DialogType.PURCHASE_DONE -> PurchaseDone({ appViewModel.closeDialog() })
            DialogType.PURCHASE_FAIL -> PurchaseFail({ appViewModel.closeDialog() })
            else -> {}
        }
    }
}

/**
 * The subscription as the store lists it. Buying it saves SubState 1 and shows PurchaseDone; a
 * failed purchase shows PurchaseFail.
 */
@Composable
fun ShopItemContent(
    subPrice: String,
    title: String,
    context: Context,
    activity: MainActivity,
    coroutineScope: CoroutineScope,
    appViewModel: AppViewModel,
    settingsDataStore: SettingsDataStore
) {
    // The same title is used both as the card label and in the DataPrice sent to the store. On
    // success, the save runs on Shop's scope and the done dialog is set at once, without waiting
    // for the write to finish.
    ShopItem(
        title = title,
        price = subPrice,
        image = R.drawable.pomogranate,
        content = {
            GlowingSubOption("اضافه شدن ${faNum("10")} کارت جدید.")
            GlowingSubOption("امکان افزودن کارتهای دلخواه.")
            GlowingSubOption("افزودن نامحدود تصاویر بازیکنان.")
            GlowingSubOption("فعالسازی آواتارهای بازیکنان.")
        },
        onPurchase = {
            playSound(context, R.raw.click)
            MyketManager.myketPurchase(context, activity, DataPrice(title, "sub", subPrice), onSuccess = {
                coroutineScope.launch { settingsDataStore.saveSubState(SubState(1)) }
                appViewModel.dialogState.value = DialogType.PURCHASE_DONE
            }, onFail = {
                appViewModel.dialogState.value = DialogType.PURCHASE_FAIL
            })
        },
        onHelp = {}
    )
}

/**
 * A card layout with a title tab, an image, caller content, a price line and a buy button. The
 * whole card is clickable through onHelp, but the inner Button handles its own taps, so a press on
 * the button runs onPurchase rather than onHelp.
 */
@Composable
fun ShopItem(
    title: String,
    price: String,
    image: Int,
    content:@Composable ColumnScope.()->Unit={},
    onPurchase: () -> Unit,
    onHelp: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .clip(shape = RoundedCornerShape(20.dp))
            .background(MaterialTheme.colorScheme.primaryContainer)
            .clickable(onClick = onHelp)

    ) {
        // The colours are swapped, with onBackground behind background-coloured text. Only the
        // bottom corners are rounded, so the tab hangs from the card's clipped top edge.
        Text(
            title,
            modifier = Modifier
                .clip(
                    shape = RoundedCornerShape(
                        bottomEnd = 10.dp,
                        bottomStart = 10.dp
                    )
                )
                .background(MaterialTheme.colorScheme.onBackground)
                .padding(horizontal = 5.dp),
            color = MaterialTheme.colorScheme.background,
            style = MaterialTheme.typography.titleMedium

        )
        Spacer(Modifier.height(10.dp))
        // The title doubles as the image's content description.
        Image(
            painterResource(image),
            title,
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 20.dp)
        )
        // Caller content runs in this Column's scope, so its children stack between the image and
        // the price.
        content()
        Spacer(Modifier.height(16.dp))
        // An empty price shows the fixed placeholder text, and any other value is passed through
        // faNum first.
        Text(
            if (price.isEmpty()) "در حال اتصال ..." else faNum(price),
            style = MaterialTheme.typography.labelMedium
        )
        Spacer(Modifier.height(10.dp))
        Button(
            onClick = onPurchase, colors = ButtonDefaults.buttonColors(
                containerColor = green
            ), modifier = Modifier
                .padding(horizontal = 5.dp)
                .fillMaxWidth()
        ) {
            Text("میخواهمش", style = MaterialTheme.typography.labelMedium)
        }
        Spacer(modifier = (Modifier.height(10.dp)))

    }

}

/**
 * Both animated values come from one infinite transition with the same 1000 ms linear tween in
 * reverse mode, so they pulse in step. Scale goes from 1 to 1.1 while alpha goes from 0.6 to 1,
 * and a full out-and-back cycle takes 2 s.
 */
@Composable
fun GlowingSubOption(text: String, modifier: Modifier= Modifier) {
    val infiniteTransition = rememberInfiniteTransition(label = "")
    val scale by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 1.1f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ), label = ""
    )

    val alpha by infiniteTransition.animateFloat(
        initialValue = 0.6f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ), label = ""
    )
    Row(
        modifier = modifier.
        padding(vertical = 2.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painterResource(R.drawable.ic_circle),
            null,
            modifier = Modifier
                .size(20.dp)
                .graphicsLayer {
                    // Scaling inside graphicsLayer changes only the drawing, not the layout. The
                    // 20 dp icon grows to about 22 dp on screen without shifting the text beside
                    // it.
                    scaleX = scale
                    scaleY = scale
                },
            tint = green.copy(alpha = alpha)
        )
        Spacer(Modifier.width(5.dp))
        // The explicit fontSize and fontWeight take precedence over the matching values in
        // bodyMedium, so only the style's other attributes apply.
        Text(text = text, fontSize = 36.sp, fontWeight = FontWeight.Bold, style= MaterialTheme.typography.bodyMedium)

    }
}
