package ir.solriVo.golyapuch;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int black=0x7f020002;

    public static int purple_200=0x7f020007;

    public static int purple_500=0x7f020008;

    public static int purple_700=0x7f020009;

    public static int teal_200=0x7f02000a;

    public static int teal_700=0x7f02000b;

    public static int white=0x7f02000e;
  }

  public static final class drawable {
    private drawable() {}

    public static int arrow_back_ic=0x7f04001a;

    public static int bell_on=0x7f040000;

    public static int card_back=0x7f040001;

    public static int card_front=0x7f040002;

    public static int cards=0x7f040003;

    public static int circle_status_duel=0x7f040004;

    public static int circle_status_goal=0x7f040005;

    public static int circle_status_king_goal=0x7f040006;

    public static int circle_status_left=0x7f040007;

    public static int circle_status_right=0x7f040008;

    public static int circle_status_winner=0x7f040009;

    public static int coin_heads=0x7f04000a;

    public static int coin_tails=0x7f04000b;

    public static int coin_unknown=0x7f04000c;

    public static int cube_2=0x7f04000d;

    public static int cube_4=0x7f04000e;

    public static int cube_6=0x7f04000f;

    public static int cup=0x7f040010;

    public static int dice=0x7f040011;

    public static int frame1=0x7f040012;

    public static int frame2=0x7f040013;

    public static int game_help=0x7f040014;

    public static int ic_add=0x7f040015;

    public static int ic_apps=0x7f040016;

    public static int ic_arrow_down=0x7f040017;

    public static int ic_arrow_left=0x7f040018;

    public static int ic_arrow_right=0x7f04001b;

    public static int ic_back=0x7f040019;

    public static int ic_cards=0x7f040020;

    public static int ic_circle=0x7f040021;

    public static int ic_close=0x7f040022;

    public static int ic_comment=0x7f040023;

    public static int ic_content_copy=0x7f040024;

    public static int ic_fast_forward=0x7f040025;

    public static int ic_fast_rewind=0x7f040026;

    public static int ic_front_hand=0x7f040027;

    public static int ic_full=0x7f040028;

    public static int ic_help=0x7f040029;

    public static int ic_launcher_background=0x7f04002a;

    public static int ic_link=0x7f04002b;

    public static int ic_lock=0x7f04002c;

    public static int ic_minus=0x7f04001c;

    public static int ic_pause=0x7f04002d;

    public static int ic_play=0x7f04002e;

    public static int ic_plus=0x7f04001d;

    public static int ic_remove=0x7f04002f;

    public static int ic_replay=0x7f040030;

    public static int ic_star=0x7f040031;

    public static int icon_telegram=0x7f040032;

    public static int image_winner=0x7f04001e;

    public static int logo_avalon=0x7f040033;

    public static int logo_capo=0x7f04001f;

    public static int logo_codenames=0x7f040034;

    public static int logo_dixit=0x7f040035;

    public static int logo_late_night=0x7f040036;

    public static int logo_mafia=0x7f040037;

    public static int logo_secret_hitler=0x7f040038;

    public static int logo_spy=0x7f040039;

    public static int menu=0x7f04003a;

    public static int pack=0x7f040047;

    public static int person=0x7f040048;

    public static int player=0x7f040049;

    public static int pomogranate=0x7f04003b;

    public static int tick=0x7f04004a;

    public static int telegram=0x7f04003c;

    public static int timer=0x7f04004b;

    public static int wall=0x7f04004c;

    public static int wing_left=0x7f04004d;

    public static int wing_right=0x7f04004e;

    public static int x=0x7f04004f;
  }

  public static final class font {
    private font() {}

    public static int peyda_b=0x7f050000;

    public static int peyda_r=0x7f050001;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher=0x7f090000;

    public static int ic_launcher_foreground=0x7f090001;

    public static int ic_launcher_round=0x7f090002;
  }

  public static final class raw {
    private raw() {}

    public static int applause=0x7f0a0000;

    public static int cards=0x7f0a0001;

    public static int click=0x7f0a0002;

    public static int coin_toss=0x7f0a0003;

    public static int dice=0x7f0a0004;

    public static int single_count=0x7f0a0005;

    public static int table_bell=0x7f0a0006;

    public static int table_sound=0x7f0a0007;
  }

  public static final class string {
    private string() {}

    public static int app_name=0x7f0b0001;

    public static int app_name_fa=0x7f0b0002;

    public static int purchase_fail=0x7f0b0003;

    public static int shop_fa=0x7f0b0050;
  }

  public static final class style {
    private style() {}

    public static int Theme_GolYaPuch=0x7f0c0008;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules=0x7f0e0000;

    public static int data_extraction_rules=0x7f0e0001;
  }
}
