package sk.evlenex.sellevia.sellevia_theme;

public final class R {

    private R(){}

    public static final class color {
        private color(){}
        public static int babie_leto_comp = 2131099685;
        public static int babie_leto_bar = 2131099684;
        public static int cicmany_bar = 2131099722;
        public static int cicmany_comp = 2131099723;
        public static int disco_bar = 2131099812;
        public static int disco_comp = 2131099813;
        public static int diva_bar = 2131099814;
        public static int diva_comp = 2131099815;
        public static int elegan_bar = 2131099836;
        public static int elegan_comp = 2131099837;
        public static int festival_bar = 2131099856;
        public static int festival_comp = 2131099857;
        public static int galaxie_bar = 2131099863;
        public static int galaxie_comp = 2131099864;
        public static int grafity_bar = 2131099865;
        public static int grafity_comp = 2131099866;

        public static int horska_luka_comp = 2131099881;
        public static int horska_luka_bar = 2131099880;
        public static int jar_bar = 2131099898;
        public static int jar_comp = 2131099899;
        public static int kaleidoskop_bar = 2131099900;
        public static int kaleidoskop_comp = 2131099901;
        public static int kryhy_bar = 2131099902;
        public static int kryhy_comp = 2131099903;
        public static int kytica_bar = 2131099904;
        public static int kytica_comp = 2131099905;
        public static int louise_pasteur_bar = 2131099911;
        public static int louise_pasteur_comp = 2131099912;
        public static int slovensko_comp = 2131100701;
        public static int slovensko_bar = 2131100700;
        public static int standard_comp = 2131100718;
        public static int standard_bar = 2131100717;
        public static int zima_comp = 2131100792;
        public static int zima_bar = 2131100791;
    }

    public static final class drawable {
        private drawable(){}

        public static int bg_babie_leto = 2131230928;
        public static int bg_default = 2131230940;
        public static int bg_diva = 2131230941;
        public static int bg_galaxie = 2131230950;
        public static int bg_graffity = 2131230951;
        public static int bg_horska_luka = 2131230954;
        public static int bg_jar = 2131230960;
        public static int bg_kaleidoskop = 2131230961;
        public static int bg_kryhy = 2131230962;
        public static int bg_standardny = 2131230987;
        public static int babie_leto_c = 2131230904;
        public static int cicmany_small = 2131231064;
        public static int cover_bg_cicmany = 2131231128;
        public static int cover_bg_disco = 2131231129;
        public static int cover_bg_elegan = 2131231130;
        public static int cover_bg_kytica = 2131231131;
        public static int cover_bg_slovensko = 2131231132;
        public static int cover_bg_zima = 2131231133;
        public static int disco_small = 2131231144;
        public static int diva_c = 2131231146;
        public static int elegan_small = 2131231166;
        public static int festival_small = 2131231176;
        public static int galaxia_c = 2131231184;
        public static int grafity_c = 2131231189;
        public static int horska_luka_c = 2131231201;
        public static int ic_cover_bg_festival = 2131231331;
        public static int ic_cover_bg_louise_pasteur = 2131231332;
        public static int jar_c = 2131231654;
        public static int kaleidoskop_c = 2131231655;
        public static int kryhy_c = 2131231656;
        public static int kytica_small = 2131231657;
        public static int pasteur_small = 2131231841;
        public static int sellevia_c = 2131231868;
        public static int slovensko_small = 2131231981;
        public static int zima_small = 2131232037;
    }

    public static final class string {
        private string(){}
        public static int app_name = 2131951796;
    }
}
