/*
 * Picks which warning or confirmation bottom sheet to compose by switching on the string key held
 * in appViewModel.warnDialogState. Each known key composes a BottomDialog with a fixed title and
 * message, then a DialogContainer whose content function gets the context and dialogState. A key
 * with no matching branch composes nothing. Only the quit branch also passes the view model and
 * navController to its content. Only the "4" branch builds part of its body from view-model data,
 * through LargeCard_Image and aCardUsed.
 */
package ir.solriVo.golyapuch.views.dialogs.warnDialogs

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import ir.solriVo.golyapuch.data.AppViewModel
import ir.solriVo.golyapuch.functions.aCardUsed
import ir.solriVo.golyapuch.views.kits.BottomDialog
import ir.solriVo.golyapuch.views.kits.DialogContainer
import ir.solriVo.golyapuch.views.kits.LargeCard_Image
import ir.solriVo.golyapuch.views.kits.SmallDialogText

/**
 * The warning to show is chosen by appViewModel.warnDialogState, not by dialogState. dialogState
 * is passed unchanged to BottomDialog and to every content function. A new warning therefore needs
 * two changes: set a new key in warnDialogState and add a branch here that renders it.
 */
@Composable
fun WarnDialog(context: Context , navController: NavHostController , appViewModel: AppViewModel , dialogState: MutableState<String>) {
    // The when is used as a statement and has no else branch. A key that is empty, misspelled or
    // not listed renders no dialog at all, with no error. Numeric keys such as "10" and "16" must
    // match the strings set elsewhere exactly, because they are compared as text and not as
    // numbers.
    when(appViewModel.warnDialogState.value) {
        "subForImages" -> {
            BottomDialog(dialogState , "خطا: اشتراک ویژه ندارید." , "برای افزودن تصاویر بیشتر اشتراک ویژه تهیه کنید."){
                DialogContainer(1) {
                    subForImagesContent(context , dialogState)
                }
            }
        }
        
        "NoSubNoAvatar" -> {
            BottomDialog(dialogState , "خطا: اشتراک ویژه ندارید." , "برای تغییر آواتار بازیکنها نیاز به اشتراک ویژه دارید."){
                DialogContainer(1) {
                    noSubNoAvatarContent(context , dialogState)
                }
            }
        }
        
        "10" -> {
            BottomDialog(dialogState , "خطا: حق استفاده از کارت ندارید." , "در یک دست نمیشه هم از مکعب استفاده کرد هم کارت!") {
                DialogContainer(1) {
                    value10Content(context , dialogState)
                }
            }
        }
        
        "16" -> {
            BottomDialog(dialogState , "خطا: اشتراک ویژه ندارید." , "برای ساخت کارت جدید نیاز به اشتراک ویژه دارید."){
                DialogContainer(1) {
                    value16Content(context , dialogState)
                }
            }
        }
        
        "quit" -> {
            BottomDialog(dialogState , "به صفحه اصلی بر می گردی؟" , "در صورت تایید تمام اطلاعات این بازی از بین میره!"){
                // This is the only branch that uses the two-slot form of DialogContainer. content1
                // gets appViewModel and navController, so it can act on the game and on
                // navigation. content2 gets only context and dialogState, the same arguments the
                // single-slot branches pass.
                DialogContainer(2 ,
                                content1 = {
                                    quitConfirmContent(context , dialogState , appViewModel , navController)
                                },
                                content2 = {
                                    quitCancelContent(context , dialogState)
                                })
            }
        }
        
        "eqbalError" -> {
            BottomDialog(dialogState , "خطا: استفاده از این کارت ممکن نیست." , "برای استفاده از کارت بخت و اقبال حداقل باید یک امتیاز داشته باشید."){
                DialogContainer(1) {
                    eqbalErrorContent(context , dialogState)
                }
            }
        }
        
        "changePointsInKingGoal" -> {
            BottomDialog(dialogState , "خطا: تغییر دستی امتیاز ممکن نیست." , "امکان تغییر دستی امتیاز در شاه گل وجود ندارد!"){
                DialogContainer(1) {
                    changePointsInKingGoalContent(context , dialogState)
                }
            }
        }
        
        "2" ->{
            BottomDialog(dialogState , "خطا: استفاده از کارت ممکن نیست." , "هر دست فقط از یک کارت میتونید استفاده کنید!"){
                DialogContainer(1) {
                    value2Content(context , dialogState)
                }
            }
        }
        
        "3" -> {
            BottomDialog(dialogState , "خطا: استفاده از کارت ممکن نیست." , "شاه گله، از کارت نمیشه استفاده کرد!"){
                DialogContainer(1) {
                    value3Content(context , dialogState)
                }
            }
        }
        
        "4" -> {
            // Both header strings passed here are empty. The visible body comes from the Column
            // below instead, which is composed inside the same BottomDialog lambda, before the
            // action container.
            BottomDialog(dialogState , "" , ""){
                Column(modifier = Modifier.fillMaxWidth() , horizontalAlignment = Alignment.CenterHorizontally) {
                    // This branch reads from the view model while composing. The image and the
                    // text below both depend on appViewModel's current data, not on fixed strings
                    // like the other branches.
                    LargeCard_Image(appViewModel)
                    Box(modifier = Modifier.padding(20.dp)) {
                        // The body text is computed by aCardUsed(appViewModel) on each composition
                        // of this branch, and is shown with 20 dp of padding around it.
                        SmallDialogText(aCardUsed(appViewModel))
                    }
                }
                // The action container comes after the Column inside the BottomDialog lambda, so
                // it appears below the card image and its text.
                DialogContainer(1) {
                    value4DialogContent(context , dialogState)
                }
            }
        }
        
        "5" -> {
            BottomDialog(dialogState , "خطا: کارتی وجود نداره." , "هیچ کارتی برای نمایش وجود نداره!") {
                DialogContainer(1) {
                    value5Content(context , dialogState)
                }
            }
        }
        
        "6" -> {
            BottomDialog(dialogState , "خطا: خالی بازی ها تموم شده." , "از همه خالی بازی های این دست استفاده شده!"){
                DialogContainer(1) {
                    value6Content(context , dialogState)
                }
            }
        }
        
        "7" -> {
            BottomDialog(dialogState , "خطا: حق استفاده از مکعب ندارید." , "شما از مکعب امتیاز خود استفاده کرده اید!"){
                DialogContainer(1) {
                    value7Content(context , dialogState)
                }
            }
        }
        
        "8" -> {
            BottomDialog(dialogState , "خطا: حق استفاده از مکعب ندارید." , "شاه گله، از مکعب نمیشه استفاده کرد!"){
                DialogContainer(1) {
                    value8Content(context , dialogState)
                }
            }
        }
        
        "9" -> {
            BottomDialog(dialogState , "خطا: حق استفاده از مکعب ندارید." , "در یک دست نمیشه هم از کارت استفاده کرد هم مکعب!"){
                DialogContainer(1) {
                    value9Content(context , dialogState)
                }
            }
        }
        
        "13" -> {
            BottomDialog(dialogState , "خطا: حق استفاده از مکعب ندارید." , "مکعب امتیاز فعاله!"){
                DialogContainer(1) {
                    value13Content(context , dialogState)
                }
            }
        }
        
        "12" -> {
            // Like the other single-action branches, this one only shows a fixed title and
            // message. Any check on the cube value that leads to this key happens wherever
            // warnDialogState is set to "12".
            BottomDialog(dialogState , "خطا: افزایش امتیاز مکعب به این عدد ممکن نیست." , "با افزایش امتیاز به این عدد یکی از دو گروه به امتیاز شاهگل میرسه!"){
                DialogContainer(1) {
                    value12Content(context , dialogState)
                }
            }
        }
    }
}
