/*
 * Keeps fully qualified class names of screens and dialogs as string constants, with one nested
 * class per feature. Each nested class builds its public names from one private package prefix by
 * concatenation, so every value is a compile-time constant. Java inlines such constants into the
 * code that reads them, so separately compiled callers keep an old value until they are rebuilt.
 * The compiler does not check these strings, so renaming or moving a class or its package leaves
 * the matching constant naming a class that does not exist.
 */
package com.common;

public class KgjActivityKey {

    public static class Login {
        /**
         * Each nested class joins its own package prefix to the simple class name. For example,
         * LoginActivity becomes com.callalio.UI.Buy9580LoginActivity.
         */
        private static final String LoginPackage = "com.callalio.UI";

        public static final String LoginActivity = LoginPackage + ".Buy9580LoginActivity";
        public static final String ResPwdActivity = LoginPackage + ".Buy9580ResPwdActivity";
        public static final String RegisterActivity = LoginPackage + ".Buy9580RegisterActivity";
        public static final String SplashActivity = LoginPackage + ".Buy9580SplashActivity";
    }

    /**
     * Home has a single entry. Its package prefix is shared with nothing else in this file.
     */
    public static class Home {
        private static final String HomePackage = "com.home.UI";

        public static final String MainActivity = HomePackage + ".Buy9580MainActivity";
    }

    /**
     * CityActivity holds the full name of Buy9580CityListDialog in com.eltetor.UI, which is the
     * picker activity in the city package. The constant's name and the class's simple name differ,
     * so search by the string value when renaming.
     */
    public static class City {
        private static final String CityPackage = "com.eltetor.UI";

        public static final String CityActivity = CityPackage + ".Buy9580CityListDialog";
    }

    public static class Time {
        private static final String TimePackage = "com.pelnemex.UI";

        public static final String DateDialog = TimePackage + ".Buy9580DateDialog";
    }

    /**
     * AddBankActivity's simple name starts with "Kgj", while the other two start with "Buy9580".
     * Copy each simple name exactly rather than following one pattern.
     */
    public static class Bank {
        private static final String BankPackage = "com.bank.UI";

        public static final String BankListDialog = BankPackage + ".Buy9580BankListDialog";
        public static final String CreditCardIndexActivity = BankPackage + ".Buy9580CreditCardIndexActivity";
        public static final String AddBankActivity = BankPackage + ".KgjAddBankActivity";
    }

    public static class Pay {
        private static final String PayPackage = "com.pay.UI";

        public static final String PayIndexActivity = PayPackage + ".Buy9580PayIndexActivity";
        public static final String PayBillsActivity = PayPackage + ".Buy9580PayBillsActivity";
        public static final String PayTypeActivity = PayPackage + ".Buy9580PayTypeActivity";
        public static final String PayCardsDialog = PayPackage + ".Buy9580PayCardsDialog";
    }

    /**
     * This prefix, com.callalio.pay.UI, is separate from Pay's com.pay.UI and from Login's
     * com.callalio.UI. SuccessDialog points at a class whose simple name starts with "Rrg".
     */
    public static class Buy9580Pay {
        private static final String Buy9580PayPackage = "com.callalio.pay.UI";

        public static final String PayDialog = Buy9580PayPackage + ".Buy9580PayDialog";
        public static final String SuccessDialog = Buy9580PayPackage + ".RrgSuccessDialog";
    }

    public static class Team {
        private static final String TeamPackage = "com.team.UI";

        public static final String WXQrCodeActivity = TeamPackage + ".Buy9580WXQrCodeActivity";
        public static final String TeamIndexActivity = TeamPackage + ".Buy9580TeamIndexActivity";
        public static final String RecommendActivity = TeamPackage + ".Buy9580RecommendActivity";
        public static final String TeamSearchDialog = TeamPackage + ".Buy9580TeamSearchDialog";
    }

    /**
     * ActivationDialog's simple name starts with "Rrg", unlike the two "Buy9580" entries beside
     * it.
     */
    public static class Level {
        private static final String LevelPackage = "com.evmeto.UI";

        public static final String LevelDescActivity = LevelPackage + ".Buy9580LevelDescActivity";
        public static final String ActivationDialog = LevelPackage + ".RrgActivationDialog";
        public static final String UpLevelActivity = LevelPackage + ".Buy9580UpLevelActivity";
    }

    public static class Share {
        private static final String SharePackage = "com.share.UI";

        public static final String ShareDialog = SharePackage + ".Buy9580ShareDialog";
    }

    /**
     * This prefix ends in lowercase "ui", while every other prefix ends in "UI". Java package
     * names are case-sensitive, so the case must match the real package.
     */
    public static class Repay {
        private static final String RepayPackage = "com.velnemex.kagjrepayment.ui";

        public static final String PlanLogDialog = RepayPackage + ".RepayPlanLogDialog";
    }

    /**
     * ResPayPwdActivity's simple name starts with "Kgj", while the other four settings entries
     * start with "Buy9580".
     */
    public static class Setting {
        private static final String SettingPackage = "com.taltarex.UI";

        public static final String SettingActivity = SettingPackage + ".Buy9580SettingActivity";
        public static final String SettingPayPwdActivity = SettingPackage + ".Buy9580SettingPayPwdActivity";
        public static final String SettingAboutActivity = SettingPackage + ".Buy9580SettingAboutActivity";
        public static final String SettingPwdActivity = SettingPackage + ".Buy9580SettingPwdActivity";
        public static final String ResPayPwdActivity = SettingPackage + ".KgjResPayPwdActivity";
    }

    public static class Spread {
        private static final String SpreadPackage = "com.zentarel.UI";

        public static final String SpreadShareActivity = SpreadPackage + ".Buy9580SpreadShareActivity";
    }

    public static class Bills {
        private static final String BillsPackage = "com.evsario.UI";

        public static final String BillsActivity = BillsPackage + ".Buy9580BillsActivity";
    }

    public static class Join {
        private static final String JoinPackage = "com.belbevel.UI";

        public static final String JoinTypeDialog = JoinPackage + ".Buy9580JoinTypeDialog";
        public static final String MerchantJoinusActivity = JoinPackage + ".Buy9580MerchantJoinusActivity";
    }

    public static class Service {
        private static final String ServicePackage = "com.service.UI";

        public static final String ServiceActivity = ServicePackage + ".Buy9580ServiceActivity";
    }

    public static class Take {
        private static final String TakePackage = "com.ralnera.UI";

        public static final String TakeIndexActivity = TakePackage + ".Buy9580TakeIndexActivity";
        public static final String SplitCashActivity = TakePackage + ".Buy9580SplitCashActivity";
    }

    /**
     * MineMsgActivity's simple name starts with "Rrg", not "Buy9580".
     */
    public static class Mine {
        private static final String MinePackage = "com.brivotra.UI";

        public static final String MineMsgActivity = MinePackage + ".RrgMineMsgActivity";
    }

    /**
     * This prefix is com.common.base, the same package as the base activity and application
     * classes, rather than a UI subpackage.
     */
    public static class Common {
        private static final String CommonPackage = "com.common.base";

        public static final String WebActivity = CommonPackage + ".Buy9580WebActivity";
    }

    /**
     * These six certification screens share com.zenlavio.UI, the top package that also holds the
     * bank-list adapter and the certification endpoint paths.
     */
    public static class Certification {
        private static final String CertificationPackage = "com.zenlavio.UI";

        public static final String CertificationIndexActivity = CertificationPackage + ".Buy9580CertificationIndexActivity";

        public static final String SearchActivity = CertificationPackage + ".Buy9580SearchActivity";

        public static final String CardMsgActivity = CertificationPackage + ".Buy9580CardMsgActivity";

        public static final String PhotoMsgActivity = CertificationPackage + ".Buy9580PhotoMsgActivity";

        public static final String TakePhotoActivity = CertificationPackage + ".Buy9580TakePhotoActivity";

        public static final String CameraActivity = CertificationPackage + ".Buy9580CameraActivity";
    }
}
