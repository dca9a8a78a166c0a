/*
 * Compose button helpers built on one pattern: each clickable one except BackToHomeButton first
 * calls playSound with the click resource and then runs the caller's callback, so the sound always
 * comes before whatever the callback does. MainButton and DialogButton are full-width text
 * buttons. The two small icon buttons switch availability through isActive. BackToHomeButton acts
 * through a NavHostController instead of taking a callback. DialogButton also writes "None" into
 * the shared dialog state on every press.
 */
package ir.solriVo.golyapuch.views.kits

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.functions.playSound
import ir.solriVo.golyapuch.ui.theme.DecorativeButton
import ir.solriVo.golyapuch.ui.theme.NoorMitraFont

@Composable
fun MainButton(
    text:String,
    context: Context,
    modifier: Modifier,
    onclick: () -> Unit) {
    // Height is applied before padding in the modifier chain, so the slot is 100dp tall but the
    // drawn button is inset 10dp on every side. That leaves an 80dp-tall surface with a 10dp gap
    // around it.
    Button(
        onClick = {
            playSound(context,R.raw.click)
            onclick()
        },
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary
        ),
        shape = DecorativeButton(),
        modifier = modifier
            .height(100.dp)
            .fillMaxWidth()
            .padding(
                horizontal = 10.dp,
                vertical = 10.dp
            ),
    ) {
        Text(
            text = text,
            modifier = modifier
                .padding(vertical = 5.dp)
            ,
            style = MaterialTheme.typography.labelLarge,
            color = MaterialTheme.colorScheme.onPrimary,
            fontWeight = FontWeight.Bold,
            fontFamily = NoorMitraFont,
        )
    }
}
/**
 * The state is set to "None" before onclick runs. A callback that opens another dialog by
 * assigning dialogState therefore keeps its value; swapping the two steps would close the new
 * dialog at once.
 */
@Composable
fun DialogButton(
    text:String,
    context: Context,
    dialogState:MutableState<String>,
    hasAction:Boolean,
    onclick: () -> Unit = {}
) {
    Button(
        onClick = {
            playSound(context,R.raw.click)
            dialogState.value = "None"
            onclick()
        },
        colors = if(hasAction){
            ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary
            )
        }
        else {
            ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primaryContainer
            )
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                vertical = 5.dp,
            ),
    ) {
        ButtonText(
            text = text,
            hasAction = hasAction
        )
    }
}

@Composable
fun TopBarIconButton(
    context: Context,
    @DrawableRes iconAddress:Int,
    onclick: () -> Unit,
){
    IconButton(
        onClick = {
            playSound(context,R.raw.click)
            onclick()
        }
    ) {
        // The 50dp size is set on the icon itself. With contentDescription null, the button has no
        // spoken label for accessibility services.
        Icon(
            painter = painterResource(iconAddress),
            contentDescription = null,
            modifier = Modifier.size(50.dp),
            tint = MaterialTheme.colorScheme.onBackground
        )
    }
}

@Composable
fun AddIconButton(
    context: Context,
    isActive:Boolean,
    onclick: () -> Unit
) {
    // When isActive is false the IconButton is disabled, so onClick, and with it the click sound,
    // does not fire. The container then uses onBackground at 20% alpha to look greyed out.
    IconButton(
        onClick = {
            playSound(context,R.raw.click)
            onclick()
        },
        enabled = isActive,
        colors = IconButtonDefaults.iconButtonColors(
            containerColor = MaterialTheme.colorScheme.onBackground,
            disabledContainerColor = MaterialTheme.colorScheme.onBackground.copy(0.2f)
        ),
        modifier = Modifier.size(30.dp)
    ) {
        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onPrimary
        )
    }
}
@Composable
fun RemoveIconButton(
    context: Context,
    isActive:Boolean,
    onclick: () -> Unit
) {
    // This follows the same enable and colour rules as AddIconButton and differs only in using the
    // Close icon.
    IconButton(
        onClick = {
            playSound(context,R.raw.click)
            onclick()
        },
        enabled = isActive,
        colors = IconButtonDefaults.iconButtonColors(
            containerColor = MaterialTheme.colorScheme.onBackground,
            disabledContainerColor = MaterialTheme.colorScheme.onBackground.copy(0.2f)
        ),
        modifier = Modifier.size(30.dp)
    ) {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onPrimary
        )
    }
}

@Composable
fun BackToHomeButton(navController: NavHostController) {
    // Unlike the other buttons, this one plays no click sound.
    Button(
        onClick = {
            navController.navigate("Home"){
                popUpTo("Home") {
                    inclusive = true
                }
            }
        },
    ) {
        Text(
            "كركوكلي",
            color = MaterialTheme.colorScheme.onPrimary,
            fontWeight = FontWeight.Bold,
            fontFamily = NoorMitraFont
        )
    }

}
