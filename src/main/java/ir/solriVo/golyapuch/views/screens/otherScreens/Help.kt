/*
 * Builds a scrollable Persian help screen that explains the rules of the hand-guessing game. Help
 * places a header and a vertical list of Drawer entries inside ScreenContainer. Each Drawer gets a
 * Persian title, a string key, the single helpTap state they all share, and a lambda that emits
 * one of the section composables below. Each section composable passes one multi-line Persian
 * string to HelpText, with "\n" separating paragraphs and bullet lines.
 */
package ir.solriVo.golyapuch.views.screens.otherScreens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import ir.solriVo.golyapuch.ui.theme.WindowSize
import ir.solriVo.golyapuch.views.kits.Drawer
import ir.solriVo.golyapuch.views.kits.Header
import ir.solriVo.golyapuch.views.kits.HelpText
import ir.solriVo.golyapuch.views.kits.ScreenContainer

/**
 * context and navController are passed straight on to Header and to every Drawer.
 */
@Composable
fun Help(context: Context, navController: NavHostController, windowSize: WindowSize) {
	// Holds one section key as a String, kept across recompositions. It starts as "What", the key
	// of the first Drawer, and the same state object is handed to all eight Drawers.
	val helpTap = remember { mutableStateOf("What") }
	ScreenContainer {
		Header(context, navController, "توضیح بازی")
		// verticalScroll with rememberScrollState lets the column scroll when its content is
		// taller than the screen, and keeps the scroll position across recomposition.
		Column(Modifier.verticalScroll(rememberScrollState()), Arrangement.Top, Alignment.Start) {
			// The third argument is this section's key, of the same kind helpTap holds; the eight
			// keys here are all distinct. The trailing lambda supplies the section body.
			Drawer(context, "گل یا پوچ", "What", helpTap) { WhatHelp() }
			Drawer(context, "روند بازی", "Hole", helpTap) { HoleHelp() }
			Drawer(context, "دوئل آغازین", "FirstDuel", helpTap) { FirstDuelHelp() }
			Drawer(context, "خالی بازی", "Empty", helpTap) { EmptyHelp() }
			Drawer(context, "کارتها", "Cards", helpTap) { CardsHelp() }
			// The Cube body is Help_Cube, which does not follow the XxxHelp naming of the other
			// sections, so search for that name when renaming.
			Drawer(context, "مکعب امتیاز", "Cube", helpTap) { Help_Cube() }
			Drawer(context, "شاه گل", "KingGoal", helpTap) { KingGoalHelp() }
			Drawer(context, "دوئل پایانی", "FinalDuels", helpTap) { FinalDuelHelp() }
		}
	}
}

@Composable
fun WhatHelp() {
	HelpText("گل یا پوچ یه بازی اصیل ایرانیه که هممون باش آشنا هستیم، با این برنامه که از ریلیتی شو گل یا پوچ فیلیمو الهام گرفته شده میتونید دورهم جمع بشید و این بازی رو دو نفره یا گروهی انجام بدید.\nاینجا همه چیز رو درباره این بازی جذاب توضیح دادیم.")
}

/**
 * Round flow and scoring: catching the goal in one guess without emptying any hand scores 2,
 * catching it after emptying hands scores nothing but takes possession, and failing gives the
 * hiding team 1.
 */
@Composable
fun HoleHelp() {
	HelpText(
		"پس از انجام دوئل ابتدایی و انتخاب کارتها سرگروه تیم برنده گل رو پخش میکنه، یعنی اون رو به یکی از یاراش میده یا خودش نگهش میداره.\n" +
				"تیم حریف بعد از مشورت راجع به اینکه گل تو کدوم دسته، باید زنگ رو به صدا در بیارن تا زمان شروع شه. اونها تا پایان فرصت میتونن دستایی که فکر میکنن خالیه رو پوچ کنن و گل رو بگیرن.\n" +
				"- گرفتن گل با پوچ کردن امتیازی نداره فقط گل دست گروه شما میفته.\n" +
				"- گرفتن تک ضرب گل و بدون پوچ کردن دو امتیاز داره.\n" +
				"- نگرفتن گل برای حریف یک امتیاز به ارمغان میاره.\n" +
				"گروه گل گیر میتونن از خالی بازی، کارت و مکعب امتیاز استفاده کنن که پایینتر توضیحشون رو آوردیم. "
	)
}

/**
 * Opening duel: a coin toss, then a guess of which hand holds the goal, decides first possession.
 */
@Composable
fun FirstDuelHelp() {
	HelpText(
		"دوئل آغاز بازی تعیین میکنه که در ابتدای بازی گل دست کدوم تیم باشه.\n" +
				"صاحب گل در دوئل ابتدای بازی با شیر یا خط معلوم میشه.\n" +
				"بعد از شیر یا خط، سر گروه تیم برنده گل رو تو یه دستش مخفی میکنه و سرگروه تیم حریف باید گل رو حدس بزنه. اگر درست بگه، دست اول بازی گل دستشونه و اگر اشتباه بگه گل دست تیم حریفه.\n" +
				"اگه دم دستتون سکه نیست میتونید با سکه برنامه شیر یا خط بندازید."
	)
}

/**
 * Explains fake "empty" plays, allowed per hand up to the holding team's player count.
 */
@Composable
fun EmptyHelp() {
	HelpText(
		"هر دست به تعداد بازیکنای تیم گل دار میتونید به اونها خالی بازی بدین.\n" +
				"بازیکنی که خالی بازی میکنه باید یک دست پوچشو نشون بده و دوباره گل رو تو یکی از دستاش مخفی کنه یا اگه گل نداره وانمود کنه که اینکارو کرده."
	)
}

/**
 * Card rules: allowed only while the opponent has at least three hands left, and one card per
 * hand.
 */
@Composable
fun CardsHelp() {
	HelpText(
		"کارتهای بازی برای کمک به تیمها و البته بالا بردن هیجان بازی اضافه شدن.\n" +
				"از تنظیمات برنامه میتونید کارتهای بازی و تعدادی که هر تیم میتونه انتخاب کنه رو مشخص کنید.\n" +
				"شرط استفاده از کارتهای بازی باقی موندن حداقل سه دست از دستهای تیم حریفه.\n" +
				"هر دست فقط از یک کارت میشه استفاده کرد."
	)
}

/**
 * The cube raises a hand's stake to 2 points, stepping to 4 and then 6 in the 21-point game. Each
 * team may use it once, and never together with a card in the same hand.
 */
@Composable
fun Help_Cube() {
	HelpText(
		"مکعب امتیاز هم برای کمک به تیمها و البته بالا بردن هیجان بازی اضافه شده. \n" +
				"این مکعب برای زمانیه که گروه گل گیر بخواد با پوچ کردن هم امتیاز بگیره ، چون مکعب امتیاز بازی رو به عدد دو میرسونه؛ یعنی گروه گل گیر با گرفتن گل دو امتیاز میگیره، اما اگه نتونن گل رو بگیرن این گروه مخفی کنندس که دو امتیاز به جیب میزنه.\n" +
				"البته گروه مخفی کننده میتونن مکعب رو قبول نکنن و در مقابل گل رو بدون امتیاز به حریف بدن. \n" +
				"نمیشه در یک دست هم از مکعب و هم از کارت استفاده کرد. \n" +
				"هر تیم فقط میتونه یک بار از مکعب استفاده کنه. \n" +
				"در بازی بیست و یک امتیازی دو بار فرصت استفاده از مکعب داده میشه، همچنین امتیاز مکعب به صورت پلکانی قابل افزایش به چهار و سپس شش هست. \n" +
				"در صفحه اصلی برنامه و بخش امکانات میتونید مکعب رو فعال یا غیر فعال کنید."
	)
}

/**
 * King goal is the last point: if it is caught, the hiding team loses 3 points (5 in the 21-point
 * game) and play resumes.
 */
@Composable
fun KingGoalHelp() {
	HelpText(
		"هر گروه برای بردن باید از مرحله شاه گل عبور کنه. به گل آخرین امتیاز بازی میگن شاه گل که البته قوانین خاص خودشو داره.\n" +
				"اگه حریف نتونه شاه گل رو بگیره گروه مقابل یک امتیاز دیگه میگیره و برنده میشه. \n" +
				"اما اگه حریف شاه گل رو بگیره سه امتیاز از تیم مقابل کم میشه و بازی با گل عادی جریان پیدا میکنه تا دوباره یک تیم به شاه گل برسه. \n" +
				"تو بازی بیست و یک امتیازی به جای سه امتیاز، پنج امتیاز کسر میشه.\n" +
				"سایر قوانین شاه گل:\n" +
				" - زمان بیشتری داده میشه.\n" +
				" - تعداد خالی بازی ها دو برابر میشه.\n" +
				" - نمیشه هیچ دستی رو پوچ کرد.\n" +
				" - از کارت و مکعب نمیشه استفاده کرد.\n" +
				" - عبارت گرفتن گل سه بار باید تکرار شه."
	)
}

/**
 * After two king-goal rounds with no winner, earlier scores are dropped and one-on-one duels
 * decide the game, each won duel scoring 1. A tie leads to sudden-death duels.
 */
@Composable
fun FinalDuelHelp() {
	HelpText(
		"در صورتی که دو بار بازی به شاه گل بکشه و هیچ یک از دو گروه برنده نشن، امتیازای قبلی بی اثر میشن و دوئل پایانی پیروز میدان رو روشن میکنه.\n" +
				"دوئل پایانی به این صورت هست که هر بازیکن باید با بازیکن مقابلش تک به تک دوئل کنن، اگه گل از بازیکن گرفته بشه دوئل رو باخته و اگه گل گرفته نشه دوئل رو برده و یک امتیاز برای گروهش میگیره. \n" +
				"بعد از دوئل همه بازیکنا، گروهی که امتیازش تو دوئل بیشتر شده برندس.\n" +
				"اگه دو گروه مساوی بشن، این بار تک به تک بازیکنا دوئل میکنن و با اولین لغزش هر گروه، گروه دیگه برنده میشه."
	)
}
