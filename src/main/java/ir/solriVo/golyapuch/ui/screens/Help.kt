/*
 * Builds the game's help screen as an accordion of titled sections. Help creates one MutableState
 * holding the key of the open section and passes it to every Drawer. Each Drawer compares that key
 * with its own to decide its corner shape, arrow icon and whether its body is shown. Clicking a
 * header writes either its own key or "None" back to that state. Because all drawers read one
 * value, opening a section closes whichever was open before. Each section body is a small
 * composable that hands fixed Persian text to HelpText, so all bodies share one text style.
 */
package ir.solriVo.golyapuch.ui.screens

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.ui.components.ScreenContainer
import ir.solriVo.golyapuch.ui.components.ScreenHeader
import ir.solriVo.golyapuch.functions.playSound
import ir.solriVo.golyapuch.ui.theme.WindowSize

@Composable
fun Help(context: Context, navController: NavHostController, windowSize: WindowSize){
    // Starts as "What", so the first section is already open when the screen appears; each Drawer
    // key below must be distinct, because two drawers with the same key would open and close
    // together.
    val selectedItem = remember { mutableStateOf("What") }
    ScreenContainer {
        ScreenHeader(navController,"توضیح بازی")
        // The column scrolls because an expanded section can make the list taller than the screen;
        // the Spacer at the end leaves empty room below the last drawer.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState())
        ) {
            Drawer(context,"گل یا پوچ","What",selectedItem) { WhatHelp() }
            Drawer(context,"روند بازی","Hole",selectedItem) { HoleHelp() }
            Drawer(context,"دوئل آغازین","FirstDuel",selectedItem) { FirstDuelHelp() }
            Drawer(context,"خالی بازی","Empty",selectedItem) { EmptyHelp() }
            Drawer(context,"کارتها","Cards",selectedItem) { CardsHelp() }
            Drawer(context,"مکعب امتیاز","Cube",selectedItem) { Help_Cube() }
            Drawer(context,"شاه گل","KingGoal",selectedItem) { KingGoalHelp() }
            Drawer(context,"دوئل پایانی","FinalDuels",selectedItem) { FinalDuelHelp() }
            Spacer(Modifier.height(36.dp))
        }
    }
}

/**
 * Draws one collapsible section: a clickable header row, then the content, which is shown only
 * while activeKey equals key, so the caller decides which section is open.
 */
@Composable
fun Drawer(
    context : Context,
    text: String,
    key: String,
    activeKey: MutableState<String>,
    content :@Composable ColumnScope.() ->Unit){
    // Padding comes before clip and background, so the margin stays outside the coloured card;
    // clip comes before background so the colour follows the 10dp rounded corners.
    Column (Modifier.padding(horizontal = 16.dp, vertical = 3.dp)
        .clip(RoundedCornerShape(10.dp))
        .fillMaxWidth()
        .background(MaterialTheme.colorScheme.primaryContainer)
    ) {
        // When this drawer is open its header's bottom corners drop to 0dp, so the header meets
        // the divider and content with a straight edge; clip before clickable keeps the touch
        // ripple inside that shape, and the padding after clickable is part of the tappable area.
        Row (verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(
                    topStart = 10.dp,
                    topEnd = 10.dp,
                    bottomStart = (if(activeKey.value == key) 0.dp else 10.dp),
                    bottomEnd = (if(activeKey.value == key) 0.dp else 10.dp)
                ))
                .clickable {
                // The click sound plays on every tap, whether the tap opens or closes the section.
                playSound(context, R.raw.click)
                // Example: with "Hole" open, tapping "Hole" stores "None", which no drawer's key
                // equals, so all sections close; tapping "Cube" instead stores "Cube", which
                // closes "Hole" and opens "Cube".
                activeKey.value =if (activeKey.value == key) "None" else key }
        .padding(horizontal = 20.dp, vertical = 10.dp)){
            // The arrow points left while the section is open and down while it is closed; the
            // icon has no content description.
            Icon( painterResource(if (activeKey.value == key) R.drawable.ic_arrow_left else R.drawable.ic_arrow_down), null,
                modifier = Modifier.padding(end = 10.dp).size(30.dp),
                tint = MaterialTheme.colorScheme.onBackground
            )
            Text(text,
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.titleMedium)
        }
        // Opening expands the body downward while fading it in, and closing shrinks and fades it
        // out; the body is composed only while it is visible.
        AnimatedVisibility(
            visible = activeKey.value == key,
            enter = expandVertically() + fadeIn(),
            exit = shrinkVertically() + fadeOut(),
        ) {
            Column {
                // A half-transparent divider separates the header from the body text.
                HorizontalDivider(color = MaterialTheme.colorScheme.onPrimary.copy(0.5f))
                content()
            }
        }
    }

}


/**
 * Body of the first section, shown on entry: a general introduction to the game.
 */
@Composable
fun WhatHelp(){
    HelpText("گل یا پوچ یه بازی اصیل ایرانیه که هممون باش آشنا هستیم، با این برنامه که از ریلیتی شو گل یا پوچ فیلیمو الهام گرفته شده میتونید دورهم جمع بشید و این بازی رو دو نفره یا گروهی انجام بدید.\nاینجا همه چیز رو درباره این بازی جذاب توضیح دادیم.")
}

@Composable
fun HoleHelp(){
    // The paragraphs are joined with + and split with \n, so each rule in the list starts on its
    // own line inside one Text.
    HelpText(
        "پس از انجام دوئل ابتدایی و انتخاب کارتها سرگروه تیم برنده گل رو پخش میکنه، یعنی اون رو به یکی از یاراش میده یا خودش نگهش میداره.\nتیم حریف بعد از مشورت راجع به اینکه گل تو کدوم دسته، باید زنگ رو به صدا در بیارن تا زمان شروع شه. اونها تا پایان فرصت میتونن دستایی که فکر میکنن خالیه رو پوچ کنن و گل رو بگیرن.\n" +
        "- گرفتن گل با پوچ کردن امتیازی نداره فقط گل دست گروه شما میفته.\n" +
        "- گرفتن تک ضرب گل و بدون پوچ کردن دو امتیاز داره.\n" +
        "- نگرفتن گل برای حریف یک امتیاز به ارمغان میاره.\n" +
        "گروه گل گیر میتونن از خالی بازی، کارت و مکعب امتیاز استفاده کنن که پایینتر توضیحشون رو آوردیم. ")
}

@Composable
fun FirstDuelHelp(){
    // Text for the opening duel, which decides which team holds the piece at the start of the
    // game.
    HelpText(
        "دوئل آغاز بازی تعیین میکنه که در ابتدای بازی گل دست کدوم تیم باشه." +
        "\nصاحب گل در دوئل ابتدای بازی با شیر یا خط معلوم میشه." +
        "\nبعد از شیر یا خط، سر گروه تیم برنده گل رو تو یه دستش مخفی میکنه و سرگروه تیم حریف باید گل رو حدس بزنه. اگر درست بگه، دست اول بازی گل دستشونه و اگر اشتباه بگه گل دست تیم حریفه." +
        "\nاگه دم دستتون سکه نیست میتونید با سکه برنامه شیر یا خط بندازید."
    )
}

@Composable
fun EmptyHelp(){
    // Text for the "empty play" rule, where a player shows one empty hand.
    HelpText("هر دست به تعداد بازیکنای تیم گل دار میتونید به اونها خالی بازی بدین.\nبازیکنی که خالی بازی میکنه باید یک دست پوچشو نشون بده و دوباره گل رو تو یکی از دستاش مخفی کنه یا اگه گل نداره وانمود کنه که اینکارو کرده.")
}

@Composable
fun CardsHelp(){
    // Text for the game cards and the conditions for using them.
    HelpText("کارتهای بازی برای کمک به تیمها و البته بالا بردن هیجان بازی اضافه شدن.\nاز تنظیمات برنامه میتونید کارتهای بازی و تعدادی که هر تیم میتونه انتخاب کنه رو مشخص کنید.\nشرط استفاده از کارتهای بازی باقی موندن حداقل سه دست از دستهای تیم حریفه.\nهر دست فقط از یک کارت میشه استفاده کرد.")
}

@Composable
fun Help_Cube(){
    // Text for the score cube, including how its value grows in the longer game.
    HelpText("مکعب امتیاز هم برای کمک به تیمها و البته بالا بردن هیجان بازی اضافه شده. \n" +
        "این مکعب برای زمانیه که گروه گل گیر بخواد با پوچ کردن هم امتیاز بگیره ، چون مکعب امتیاز بازی رو به عدد دو میرسونه؛ یعنی گروه گل گیر با گرفتن گل دو امتیاز میگیره، اما اگه نتونن گل رو بگیرن این گروه مخفی کنندس که دو امتیاز به جیب میزنه.\n" +
        "البته گروه مخفی کننده میتونن مکعب رو قبول نکنن و در مقابل گل رو بدون امتیاز به حریف بدن. \n" +
        "نمیشه در یک دست هم از مکعب و هم از کارت استفاده کرد. \n" +
        "هر تیم فقط میتونه یک بار از مکعب استفاده کنه. \n" +
        "در بازی بیست و یک امتیازی دو بار فرصت استفاده از مکعب داده میشه، همچنین امتیاز مکعب به صورت پلکانی قابل افزایش به چهار و سپس شش هست. \n" +
        "در صفحه اصلی برنامه و بخش امکانات میتونید مکعب رو فعال یا غیر فعال کنید.")
}

@Composable
fun KingGoalHelp(){
    // Text for the last-point round and its special rules, written as a list of lines.
    HelpText("هر گروه برای بردن باید از مرحله شاه گل عبور کنه. به گل آخرین امتیاز بازی میگن شاه گل که البته قوانین خاص خودشو داره.\n" +
            "اگه حریف نتونه شاه گل رو بگیره گروه مقابل یک امتیاز دیگه میگیره و برنده میشه. \n" +
            "اما اگه حریف شاه گل رو بگیره سه امتیاز از تیم مقابل کم میشه و بازی با گل عادی جریان پیدا میکنه تا دوباره یک تیم به شاه گل برسه. \n" +
            "تو بازی بیست و یک امتیازی به جای سه امتیاز، پنج امتیاز کسر میشه.\n" +
            "سایر قوانین شاه گل:\n" +
            " - زمان بیشتری داده میشه.\n" +
            " - تعداد خالی بازی ها دو برابر میشه.\n" +
            " - نمیشه هیچ دستی رو پوچ کرد.\n" +
            " - از کارت و مکعب نمیشه استفاده کرد.\n" +
            " - عبارت گرفتن گل سه بار باید تکرار شه.")
}

@Composable
fun FinalDuelHelp(){
    // Text for the tie-breaking duels that decide the winner.
    HelpText("در صورتی که دو بار بازی به شاه گل بکشه و هیچ یک از دو گروه برنده نشن، امتیازای قبلی بی اثر میشن و دوئل پایانی پیروز میدان رو روشن میکنه.\n" +
            "دوئل پایانی به این صورت هست که هر بازیکن باید با بازیکن مقابلش تک به تک دوئل کنن، اگه گل از بازیکن گرفته بشه دوئل رو باخته و اگه گل گرفته نشه دوئل رو برده و یک امتیاز برای گروهش میگیره. \n" +
            "بعد از دوئل همه بازیکنا، گروهی که امتیازش تو دوئل بیشتر شده برندس.\n" +
            "اگه دو گروه مساوی بشن، این بار تک به تک بازیکنا دوئل میکنن و با اولین لغزش هر گروه، گروه دیگه برنده میشه.")
}


/**
 * Shared body style for every section: justified text with 10dp padding, using the theme's
 * onBackground colour and the bodyMedium type style.
 */
@Composable
fun HelpText(text:String){
    Text(text,
        Modifier.padding(10.dp),
        color = MaterialTheme.colorScheme.onBackground,
        style = MaterialTheme.typography.bodyMedium,
        textAlign = TextAlign.Justify,
    )
}
