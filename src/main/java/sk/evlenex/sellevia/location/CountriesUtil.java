/*
 * Keeps a lookup table from short country codes to GpsCity entries, each holding a Slovak country
 * name and two coordinate strings. One shared instance is created lazily by getCountries, which
 * fills the table through initHashmap before handing the instance out. getState and getGpsCity
 * read that table, and any code that is not a key falls back to the "WR" entry. gpsEnableState
 * does not read the table and only checks its argument against two fixed codes.
 */
package sk.evlenex.sellevia.location;

import java.util.HashMap;

import sk.evlenex.sellevia.location.api.model.sellevia.GpsCity;

/**
 * The implicit public constructor leaves the table null, so an instance made with new must have
 * initHashmap called on it before getState or getGpsCity, or those throw a NullPointerException.
 */
public class CountriesUtil {
    /**
     * Shared instance, set on the first getCountries call and then reused by every later call.
     */
    private static CountriesUtil countriesUtil;

    /**
     * Returns the shared instance. It is built only when the field is still null, so the table is
     * filled once and not on every call.
     */
    public static CountriesUtil getCountries() {
        if (countriesUtil == null) {
            countriesUtil = new CountriesUtil();
            // The table must be filled here, before the instance is returned, because the lookup
            // methods dereference the map without a null check.
            countriesUtil.initHashmap();
        }
        return countriesUtil;
    }

    /**
     * Keys are case-sensitive codes such as "DE". Values are GpsCity objects, and lookups return
     * these same objects rather than copies.
     */
    private HashMap<String, GpsCity> countries;

    /**
     * True only for exactly "SK" or "CZ". Writing the literal first means a null code simply gives
     * false, and a lower-case "sk" also gives false. Neither code is a key in the table, so
     * getState("SK") returns the "WR" name.
     */
    public boolean gpsEnableState(String stateCode) {
        if ("SK".equals(stateCode) || "CZ".equals(stateCode))
            return true;
        else
            return false;
    }

    /**
     * Returns the name of the entry for the code. For example, "AT" gives "Rakúsko", while "XX",
     * "at" or null all fall through to the else branch.
     */
    public String getState(String state) {
        if (countries.containsKey(state))
            return countries.get(state).name;
        else {
            // This fallback depends on initHashmap having stored a "WR" entry. Without it, get
            // returns null and reading name throws.
            return countries.get("WR").name;
        }
    }

    /**
     * Same lookup as getState but returns the whole entry. An unknown code yields the shared "WR"
     * object, whose coordinate strings are "0" and "0".
     */
    public GpsCity getGpsCity(String state) {
        GpsCity gspCity;
        // containsKey is checked first so that the fallback is applied only to missing codes and
        // never to a stored entry.
        if (countries.containsKey(state))
            gspCity = countries.get(state);
        else
            gspCity = countries.get("WR");
        // The result is non-null only while a "WR" entry is present. Callers get the object held
        // in the map itself.
        return gspCity;
    }

    /**
     * Public and not guarded, so calling it again replaces the whole table with a fresh map.
     * Objects handed out earlier remain valid but are no longer in the map.
     */
    public void initHashmap() {
        // A new map is assigned before filling, so entries from an earlier call never mix with the
        // new ones. If a key is put twice, the later value replaces the earlier one.
        countries = new HashMap<>();
        // Each entry takes the name first and then two coordinate strings. Going by the values,
        // the east-west coordinate comes first, e.g. Japonsko gets "135.718879" and then
        // "35.8838965".
        countries.put("AF", new GpsCity("Afganistan", "67.7099533", "33.9391098"));
        countries.put("AL", new GpsCity("Albánsko", "20.1683311", "41.1533318"));
        countries.put("DZ", new GpsCity("Alžírsko", "1.659626", "28.033886"));
        countries.put("AD", new GpsCity("Andorra", "1.521801", "42.5062866"));
        countries.put("AO", new GpsCity("Angola", "17.8738861", "-11.202692"));
        countries.put("AR", new GpsCity("Argentína", "-63.6166725", "-38.4160957"));
        countries.put("AM", new GpsCity("Arménsko", "45.0381889", "40.0690994"));
        countries.put("AU", new GpsCity("Austrália", "133.727731", "-24.7003998"));
        countries.put("AZ", new GpsCity("Azerbajdžan", "47.5769272", "40.1431046"));
        countries.put("BH", new GpsCity("Bahrajn", "50.5577011", "26.0667"));
        countries.put("BD", new GpsCity("Bangladéš", "90.3563309", "23.6849937"));
        countries.put("BE", new GpsCity("Belgicko", "4.4699359", "50.5038872"));
        countries.put("BJ", new GpsCity("Benin", "2.315834", "9.3076897"));
        countries.put("BT", new GpsCity("Bhután", "90.4336014", "27.5141621"));
        countries.put("BY", new GpsCity("Bielorusko", "27.9533882", "53.7098083"));
        countries.put("BO", new GpsCity("Bolívia", "-63.5886536", "-16.2901535"));
        countries.put("BA", new GpsCity("Bosna a Hercegovina", "17.6790752", "43.9158859"));
        countries.put("BW", new GpsCity("Botswana", "24.684866", "-22.328474"));
        countries.put("BR", new GpsCity("Brazília", "-51.9252815", "-14.2350044"));
        countries.put("BG", new GpsCity("Bulharsko", "25.4858303", "42.7338829"));
        countries.put("BF", new GpsCity("Burkina", "-1.5615931", "12.2383327"));
        countries.put("BI", new GpsCity("Burundi", "29.9188862", "-3.3730559"));
        countries.put("CY", new GpsCity("Cyprus", "33.4298592", "35.1264114"));
        countries.put("TD", new GpsCity("Čad", "18.7322063", "15.4541664"));
        countries.put("ME", new GpsCity("Čierna Hora", "19.3743896", "42.7086792"));
        countries.put("CL", new GpsCity("Čile", "-71.5429688", "-35.675148"));
        countries.put("CN", new GpsCity("Čína", "101.5875629", "33.4939084"));
        countries.put("DK", new GpsCity("Dánsko", "9.5017853", "56.2639198"));
        countries.put("DO", new GpsCity("Dominikánska republika", "-70.1626511", "18.735693"));
        countries.put("EG", new GpsCity("Egypt", "30.8024979", "26.8205528"));
        countries.put("EC", new GpsCity("Ekvádor", "-78.183403", "-1.831239"));
        countries.put("ER", new GpsCity("Eritrea", "39.7823334", "15.1793842"));
        countries.put("EE", new GpsCity("Estónsko", "25.013607", "58.5952721"));
        countries.put("ET", new GpsCity("Etiópia", "40.4896736", "9.1450005"));
        countries.put("FO", new GpsCity("Faerské ostrovy", "-6.9118061", "61.8926353"));
        countries.put("FJ", new GpsCity("Fidži", "177.8717355", "-17.8640663"));
        countries.put("PH", new GpsCity("Filipíny", "123.0163483", "11.4559833"));
        countries.put("FI", new GpsCity("Fínsko", "25.7481518", "61.9241104"));
        countries.put("FR", new GpsCity("Francúzsko", "2.2137489", "46.2276382"));
        countries.put("GA", new GpsCity("Gabon", "11.6094437", "-0.803689"));
        countries.put("GM", new GpsCity("Gambia", "-15.3101387", "13.443182"));
        countries.put("GH", new GpsCity("Ghana", "-1.023194", "7.946527"));
        countries.put("GI", new GpsCity("Gibraltár", "-5.3535848", "36.1407509"));
        countries.put("GR", new GpsCity("Grécko", "21.8243122", "39.0742073"));
        countries.put("GE", new GpsCity("Gruzínsko", "43.3568916", "42.3154068"));
        countries.put("GT", new GpsCity("Guatemala", "-90.2307587", "15.7834711"));
        countries.put("GG", new GpsCity("Guernsey", "-2.585278", "49.4656906"));
        countries.put("GN", new GpsCity("Guinea", "-9.6966448", "9.9455872"));
        countries.put("GW", new GpsCity("Guinea - Bissau", "-15.1804132", "11.8037491"));
        countries.put("GY", new GpsCity("Guyana", "-58.9301796", "4.8604159"));
        countries.put("HT", new GpsCity("Haiti", "-72.2852173", "18.9711876"));
        countries.put("NL", new GpsCity("Holandsko", "5.291266", "52.1326332"));
        countries.put("HN", new GpsCity("Honduras", "-86.2419052", "15.1999989"));
        countries.put("HK", new GpsCity("Hongkong", "113.9970289", "22.3844222"));
        countries.put("HR", new GpsCity("Chorvátsko", "16.4688721", "44.4737854"));
        countries.put("IN", new GpsCity("India", "78.962883", "20.5936832"));
        countries.put("ID", new GpsCity("Indonézia", "106.4880639", "-6.1928312"));
        countries.put("IQ", new GpsCity("Irak", "43.6792908", "33.2231903"));
        countries.put("IR", new GpsCity("Irán", "53.6880455", "32.4279099"));
        countries.put("IE", new GpsCity("Írsko", "-8.2438898", "53.4129105"));
        countries.put("IS", new GpsCity("Island", "-19.0208359", "64.9630508"));
        countries.put("IL", new GpsCity("Izrael", "34.8516121", "31.046051"));
        countries.put("JM", new GpsCity("Jamajka", "-77.2975082", "18.109581"));
        countries.put("JP", new GpsCity("Japonsko", "135.718879", "35.8838965"));
        countries.put("YE", new GpsCity("Jemen", "48.5163879", "15.5527267"));
        countries.put("JE", new GpsCity("Jersey", "-2.1312499", "49.2144394"));
        countries.put("JO", new GpsCity("Jordánsko", "36.2384148", "30.5851631"));
        countries.put("ZA", new GpsCity("Južná Afrika", "22.9375057", "-30.5594826"));
        countries.put("SS", new GpsCity("Južný Sudán", "31.3069782", "6.8769917"));
        countries.put("KH", new GpsCity("Kambodža", "104.3863437", "12.5560242"));
        countries.put("CM", new GpsCity("Kamerun", "12.354722", "7.3697219"));
        // The coordinates are kept as strings, so whole values such as "-100" are stored exactly
        // as written and are not parsed here.
        countries.put("CA", new GpsCity("Kanada", "-100", "56.1303673"));
        countries.put("QA", new GpsCity("Katar", "51.1838837", "25.354826"));
        countries.put("KZ", new GpsCity("Kazachstan", "66.9236832", "48.0195732"));
        countries.put("KE", new GpsCity("Keňa", "37.9061928", "-0.023559"));
        countries.put("KG", new GpsCity("Kirgizsko", "74.766098", "41.20438"));
        countries.put("CO", new GpsCity("Kolumbia", "-74.2973328", "4.570868"));
        countries.put("KM", new GpsCity("Komory", "43.3333015", "-11.6455002"));
        countries.put("CG", new GpsCity("Kongo", "15.8276587", "-0.228021"));
        countries.put("CD", new GpsCity("Kongo (býv. Zair)", "21.7586632", "-4.0383329"));
        countries.put("KP", new GpsCity("Kórea - KĽDR", "125.2925901", "39.7058147"));
        countries.put("KR", new GpsCity("Kórejská republika", "126.3987547", "36.1937748"));
        countries.put("CR", new GpsCity("Kostarika", "-83.7534256", "9.7489166"));
        countries.put("CU", new GpsCity("Kuba", "-77.7811661", "21.5217571"));
        countries.put("KW", new GpsCity("Kuvajt", "47.4817657", "29.3116608"));
        countries.put("LA", new GpsCity("Laos", "102.0794352", "18.8854835"));
        countries.put("LS", new GpsCity("Lesotho", "28.2336082", "-29.6099873"));
        countries.put("LB", new GpsCity("Libanon", "35.8622856", "33.8547211"));
        countries.put("LR", new GpsCity("Libéria", "-9.4294987", "6.4280548"));
        countries.put("LY", new GpsCity("Líbya", "17.2283306", "26.3351002"));
        countries.put("LI", new GpsCity("Lichtenštajnsko", "9.5553732", "47.1660004"));
        countries.put("LT", new GpsCity("Litva", "23.8812752", "55.1694374"));
        countries.put("LV", new GpsCity("Lotyšsko", "24.6031895", "56.8796349"));
        countries.put("LU", new GpsCity("Luxembursko", "6.1295829", "49.8152733"));
        countries.put("MK", new GpsCity("Macedónsko", "21.7452755", "41.6086349"));
        countries.put("MG", new GpsCity("Madagaskar", "46.8691063", "-18.7669468"));
        countries.put("HU", new GpsCity("Maďarsko", "19.5033035", "47.1624947"));
        countries.put("MY", new GpsCity("Malajzia", "102.0265424", "4.2945253"));
        countries.put("MW", new GpsCity("Malawi", "34.3015251", "-13.2543077"));
        countries.put("ML", new GpsCity("Mali", "-3.996166", "17.5706921"));
        countries.put("MT", new GpsCity("Malta", "14.3754158", "35.9374962"));
        countries.put("MA", new GpsCity("Maroko", "-7.0926199", "31.7917023"));
        countries.put("MU", new GpsCity("Maurícius", "57.5521507", "-20.3484039"));
        countries.put("MR", new GpsCity("Mauritánia", "-10.940835", "21.0078907"));
        countries.put("MX", new GpsCity("Mexiko", "-100", "23.6345005"));
        countries.put("MD", new GpsCity("Moldavsko", "28.3698845", "47.4116325"));
        countries.put("MC", new GpsCity("Monako", "7.4246159", "43.7384186"));
        countries.put("MN", new GpsCity("Mongolsko", "102.7129125", "46.5916763"));
        countries.put("MZ", new GpsCity("Mozambik", "35.5295639", "-18.6656952"));
        countries.put("NA", new GpsCity("Namíbia", "18.4904099", "-22.9576397"));
        countries.put("DE", new GpsCity("Nemecko", "10.4515257", "51.1656914"));
        countries.put("NP", new GpsCity("Nepál", "84.1240082", "28.3948574"));
        countries.put("NE", new GpsCity("Niger", "8.081666", "17.6077881"));
        countries.put("NG", new GpsCity("Nigéria", "8.6752768", "9.0819988"));
        countries.put("NI", new GpsCity("Nikaragua", "-85.2072296", "12.8654156"));
        countries.put("NO", new GpsCity("Nórsko", "8.4689465", "60.472023"));
        countries.put("NZ", new GpsCity("Nový Zéland", "174.6765226", "-41.3405021"));
        countries.put("OM", new GpsCity("Omán", "55.9232559", "21.5125828"));
        countries.put("PK", new GpsCity("Pakistan", "69.3451157", "30.3753204"));
        countries.put("PA", new GpsCity("Panama", "-80.7821274", "8.537981"));
        countries.put("PG", new GpsCity("Papua - Nová Guinea", "142.5081592", "-5.4926353"));
        countries.put("PY", new GpsCity("Paraguaj", "-58.4438324", "-23.442503"));
        countries.put("PE", new GpsCity("Peru", "-75.015152", "-9.1899672"));
        countries.put("CI", new GpsCity("Pobrežie Slonoviny", "-5.54708", "7.539989"));
        countries.put("PL", new GpsCity("Poľsko", "19.1451359", "51.9194374"));
        countries.put("PR", new GpsCity("Portoriko", "-66.5901489", "18.2208328"));
        countries.put("PT", new GpsCity("Portugalsko", "-8.2244539", "39.3998718"));
        countries.put("AT", new GpsCity("Rakúsko", "14.5500717", "47.5162315"));
        countries.put("RE", new GpsCity("Réunion", "55.5363846", "-21.1151409"));
        countries.put("GQ", new GpsCity("Rovníková Guinea", "10.2678947", "1.6508009"));
        countries.put("RO", new GpsCity("Rumunsko", "24.9667606", "45.943161"));
        countries.put("RU", new GpsCity("Rusko", "95.4094454", "61.1081304"));
        countries.put("RW", new GpsCity("Rwanda", "29.873888", "-1.9402781"));
        countries.put("SV", new GpsCity("Salvádor", "-88.8965302", "13.7941847"));
        countries.put("SM", new GpsCity("San Maríno", "12.457777", "43.9423599"));
        countries.put("SA", new GpsCity("Saudská Arábia", "45.0791626", "23.8859425"));
        countries.put("SN", new GpsCity("Senegal", "-14.4523621", "14.4974012"));
        countries.put("SL", new GpsCity("Sierra Leone", "-11.7798891", "8.4605551"));
        countries.put("SG", new GpsCity("Singapur", "103.7592873", "1.3420137"));
        countries.put("SI", new GpsCity("Slovinsko", "14.9954634", "46.1512413"));
        countries.put("SO", new GpsCity("Somálsko", "46.1996155", "5.1521492"));
        countries.put("AE", new GpsCity("Spojené arabské emiráty", "53.8478165", "23.4240761"));
        // This key has three letters, unlike the rest, so the same entry is also stored under
        // "US".
        countries.put("USA", new GpsCity("Spojené štáty Americké", "-95.7128906", "37.0902405"));
        // Both "USA" and "US" now map to one GpsCity object, not two equal copies, so
        // getGpsCity("US") == getGpsCity("USA") is true.
        countries.put("US", countries.get("USA"));
        countries.put("RS", new GpsCity("Srbsko", "21.0058594", "44.0165215"));
        countries.put("LK", new GpsCity("Srí Lanka", "80.7717972", "7.873054"));
        countries.put("CF", new GpsCity("Stredoafrická republika", "20.9394436", "6.6111112"));
        countries.put("SD", new GpsCity("Sudán", "30.2176361", "12.8628073"));
        countries.put("SJ", new GpsCity("Svalbard", "23.6702728", "77.5536041"));
        countries.put("SY", new GpsCity("Sýria", "38.9968147", "34.8020744"));
        countries.put("SB", new GpsCity("Šalamúnove ostrovy", "157.8021243", "-8.712014"));
        countries.put("ES", new GpsCity("Španielsko", "-3.7492199", "40.4636688"));
        countries.put("CH", new GpsCity("Švajčiarsko", "8.2275124", "46.8181877"));
        countries.put("SE", new GpsCity("Švédsko", "18.6435013", "60.1281624"));
        countries.put("TJ", new GpsCity("Tadžikistan", "71.2760925", "38.8610344"));
        countries.put("TW", new GpsCity("Taiwan", "120.3846227", "23.7470313"));
        countries.put("IT", new GpsCity("Taliansko", "12.56738", "41.8719406"));
        countries.put("TZ", new GpsCity("Tanzánia", "34.8888206", "-6.3690281"));
        countries.put("TH", new GpsCity("Thajsko", "99.7491676", "14.3202308"));
        countries.put("TG", new GpsCity("Togo", "0.824782", "8.6195431"));
        countries.put("TT", new GpsCity("Trinidad a Tobago", "-61.2225037", "10.691803"));
        countries.put("TN", new GpsCity("Tunisko", "9.5374994", "33.8869171"));
        countries.put("TR", new GpsCity("Turecko", "35.2433205", "38.9637451"));
        countries.put("TM", new GpsCity("Turkménsko", "59.5562782", "38.9697189"));
        countries.put("UG", new GpsCity("Uganda", "32.2902756", "1.373333"));
        countries.put("UA", new GpsCity("Ukrajina", "31.1655807", "48.3794327"));
        countries.put("UY", new GpsCity("Uruguaj", "-55.7658348", "-32.5227776"));
        countries.put("UZ", new GpsCity("Uzbekistan", "64.5852585", "41.377491"));
        countries.put("VA", new GpsCity("Vatikán", "12.4533892", "41.902916"));
        countries.put("GB", new GpsCity("Veľká Británia", "-3.4359729", "55.3780518"));
        countries.put("VE", new GpsCity("Venezuela", "-66.5897293", "6.4237499"));
        countries.put("VN", new GpsCity("Vietnam", "106.9639067", "13.9860613"));
        // The fallback entry used by getState and getGpsCity for any code that is not a key.
        // Removing or renaming it makes those methods fail on unknown codes.
        countries.put("WR", new GpsCity("Zahraničie - ostatné", "0", "0"));
        countries.put("ZM", new GpsCity("Zambia", "27.8493328", "-13.1338968"));
        // The table is complete only after this last put. Before that, a lookup of a later code
        // would already fall back to "WR".
        countries.put("ZW", new GpsCity("Zimbabwe", "29.1548576", "-19.0154381"));
    }
}
