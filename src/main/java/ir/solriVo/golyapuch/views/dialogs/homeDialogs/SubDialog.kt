/*
 * Shows a one-time purchase dialog: it polls the store for a price and starts the purchase when
 * the confirm button is pressed. SubDialog holds the price state and fills it through the
 * initMyketPrice callback. It then lays out the title, price, image and feature list inside
 * SubDialogContainer. Writing "None" into dialogState closes the dialog. Both dismissing it and
 * pressing SubDialogButton do this, and the button does it before calling the purchase callback.
 */
package ir.solriVo.golyapuch.views.dialogs.homeDialogs

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.functions.faNum
import ir.solriVo.golyapuch.functions.playSound
import ir.solriVo.golyapuch.pay.myket.DataPrice
import ir.solriVo.golyapuch.ui.theme.green
import ir.solriVo.golyapuch.views.kits.ButtonText
import kotlinx.coroutines.delay

@Composable
fun SubDialog(
    context: Context,
    dialogState: MutableState<String>,
    initMyket: (DataPrice) -> Unit,
    initMyketPrice: ((String) -> Unit) -> Unit
) {
    // An empty price means no reply has arrived yet; SubPrice shows a connecting message in that
    // case.
    var price by remember { mutableStateOf("") }
    // Ask the store for the price once a second until it arrives.
    LaunchedEffect(key1 = Unit) {
        // The loop stops only once a callback has stored a non-empty price. Replies that arrive
        // after the one-second delay let another request go out, and each later reply overwrites
        // price. Keying the effect on Unit runs it once per entry into composition, and leaving
        // composition cancels it.
        while (price.length == 0) {
            // The lambda given to initMyketPrice writes the snapshot state, so recomposition
            // updates the price text whenever it is called.
            initMyketPrice {
                price = it
            }
            delay(1000)
        }
    }
    // Dismissal only closes the dialog; only the confirm button calls initMyket with the "sub"
    // product data.
    AlertDialog(onDismissRequest = { dialogState.value = "None" },
        confirmButton = {
            SubDialogButton(
                "میخوامش", context, dialogState, onclick = {
                    initMyket(DataPrice("sub", "sub", "sub"))
                })


        },
        title = { },
        text = {
            SubDialogContainer(Modifier) {
                // Children are stacked in this order, centred horizontally by the container.
                SubTitle("یک بار برای همیشه")
                SubPrice(price, Modifier)
                SubPick(R.drawable.pomogranate, Modifier)
                SubOptions(Modifier)
            }
        },
        containerColor = MaterialTheme.colorScheme.background
    )
}

@Composable
fun SubDialogContainer(modifier: Modifier, content: @Composable ColumnScope.() -> Unit) {
    // The vertical scroll keeps the image and options reachable when the text area is shorter than
    // the content; SpaceAround only spreads out leftover height.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.SpaceAround,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = content
    )
}

@Composable
fun SubTitle(title: String) {
    Text(text = title, style = MaterialTheme.typography.titleLarge)
}

@Composable
fun SubPrice(price: String, modifier: Modifier) {
    // Chooses between the loading text and the labelled price, so the same slot serves both
    // states.
    Text(
        text = if (price.length == 0) "در حال اتصال ..." else "بها: $price",
        modifier = modifier.padding(top = 15.dp)
    )
}

@Composable
fun SubPick(imageAddress: Int, modifier: Modifier) {
    // A null contentDescription keeps the image out of accessibility announcements; the padding is
    // applied inside the 200dp size.
    Image(painter = painterResource(id = imageAddress), contentDescription = null, modifier = modifier
        .size(200.dp)
        .padding(vertical = 10.dp))
}

@Composable
fun SubOptions(modifier: Modifier) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        SubOption("اضافه شدن ${faNum("10")} کارت جدید.", modifier)
        SubOption("امکان افزودن کارتهای دلخواه.", modifier)
        SubOption("افزودن نامحدود تصاویر بازیکنان.", modifier)
        SubOption("فعالسازی آواتارهای بازیکنان.", modifier)
    }
}

@Composable
fun SubOption(text: String, modifier: Modifier) {
    // Each option is a green circle icon followed by bold text, aligned to the top.
    Row(modifier = modifier.padding(vertical = 2.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        Icon(painter = painterResource(id = R.drawable.ic_circle), contentDescription = null, modifier = modifier.size(20.dp), tint = green)
        Text(
            text = text,
            fontWeight = FontWeight.Bold,
            lineHeight = 36.sp,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

@Composable
fun SubDialogButton(text: String, context: Context, dialogState: MutableState<String>, onclick: () -> Unit = {}) {
    Button(
        onClick = { playSound(context, R.raw.click);dialogState.value = "None";onclick() },
        modifier = Modifier.fillMaxWidth().padding(vertical = 5.dp),
        colors = ButtonDefaults.buttonColors(containerColor = green)
    ) {
        ButtonText(text, true)
    }
}
