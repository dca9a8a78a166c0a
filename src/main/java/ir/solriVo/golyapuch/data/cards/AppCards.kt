/*
 * Supplies two fixed decks of cards, each card a name and a Persian explanation. Both lists are
 * built when an AppCards instance is constructed, and each getter hands back its list. No method
 * shuffles, filters or draws, so callers pick cards themselves.
 */
package ir.solriVo.golyapuch.data.cards

/**
 * Each instance builds its own copies of both lists, so changes made through one instance's
 * getters do not reach another instance.
 */
class AppCards {
    /**
     * Nine cards; the first two names differ only by a trailing space, so lookups by exact name
     * treat them as separate cards.
     */
    private val originalCards = arrayListOf(
        CardsModel(
            "سنگ مفت گنجشک مفت ",
            "گل را یک ضرب حدس بزنید، اگر پوچ بود به بازی خود ادامه دهید."
        ),
        CardsModel(
            "سنگ مفت گنجشک مفت",
            "گل را یک ضرب حدس بزنید، اگر پوچ بود به بازی خود ادامه دهید."
        ),
        CardsModel(
            "یک تیر و دو نشان",
            "با حدس صحیح یک دست پوچ، به انتخاب سر گروه تیم مخفی کننده یک دست دیگر پوچ شود."
        ),
        CardsModel(
            "آنتن",
            "حقیقت را از یک نفر بپرس."
        ),
        CardsModel(
            "دوئل",
            "گروه مخفی کننده گل را نشان داده و با نفر مورد تأیید تیم حریف خود وارد دوئل شود."
        ),
        CardsModel(
            "حذف یک دست",
            "یک دست به انتخاب سرگروه تیم مخفی کننده حذف شود."
        ),
        CardsModel(
            "خالی بازی",
            "سه خالی بازی دیگر به تیم حریف بدهید."
        ),
        CardsModel(
            "گوی بزرگ",
            "دست بعدی به جای گوی اصلی، با گوی بزرگ بازی را آغاز کنید."
        ),
        CardsModel(
            "گوی صدا دار",
            "دست بعدی به جای گوی اصلی، با گوی صدا دار بازی را آغاز کنید."
        )
    )

    private val newCards = arrayListOf(
        CardsModel(
            "تیری در تاریکی",
            "بدون خالی بازی دادن گل را تک ضرب بگیرید و سه امتیاز دریافت کنید."
        ),
        CardsModel(
            "گل پشت و رو نداره",
            "در صورت حدس درست و تک ضرب شخص اما اشتباه در دست، گل به تیم شما می\u200cرسد."
        ),
        CardsModel(
            "دو گوی",
            "دست بعد تیم حریف با دو گوی باید بازی کند، هرکدام گرفته شود گل است."
        ),
        CardsModel(
            "پاداش",
            "گرفتن گل با پوچ کردن پاداش یک امتیازی به همراه خواهد داشت."
        ),
        CardsModel(
            "روز از نو، روزی از نو",
            "گروه مخفی کننده باید دوباره گل را پخش کند، زمان و خالی بازی ها نیز از نو در دسترس هستند."
        ),
        CardsModel(
            "وقت طلاس",
            "یک دقیقه زمان بیشتر برای تیم شما."
        ),
        CardsModel(
            "دروغ سیزده",
            "از یک بازیکن تیم حریف بخواهید راجع به گل در این دست بازی یک دروغ بگوید."
        ),
        CardsModel(
            "بخت و اقبال",
            "یک امتیاز می\u200cدهید و اگر گل را تک ضرب بگیرید چهار امتیاز دریافت می\u200cکنید."
        ),
        CardsModel(
            "بمب",
            "دو دست کنار هم را انتخاب کنید، اگر گل بین آنها باشد به شما میرسد، البته بدون امتیاز."
        ),
        CardsModel(
            "نخودی",
            "یک بازیکن غیر از اوستا را انتخاب کنید تا دست بعد تیم حریف نتواند گل را به او بسپارد."
        )

    )

    /**
     * Returns the stored ArrayList itself, so anything added or removed by a caller stays in this
     * instance's original deck.
     */
    fun getOriginalCards() = originalCards

    /**
     * Returns the stored mutable list, so caller edits persist in this instance's new deck.
     */
    fun getNewCards() = newCards
}
