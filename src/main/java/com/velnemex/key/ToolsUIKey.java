/*
 * Holds the fully qualified class names that ToolsActivity hands to Intent.setClassName, so
 * screens are opened by string rather than by class reference. Each nested class groups one
 * feature area and joins a private package prefix to a class simple name, exposing the result as a
 * public constant. The values are compile-time constants, so callers inline them, and a changed
 * value only takes effect in code recompiled against it.
 */
package com.velnemex.key;

public interface ToolsUIKey {
    /*************************注册登录相关页面*********************************/
    class Login {
        /**
         * Each prefix below is private, so it is reachable only through the concatenated constants
         * in its own class. An entry resolves only when the app contains a class with exactly this
         * package and simple name.
         */
        private static final String LoginPackage = "com.callalio.UI";
        /**
         * Joining two constant strings is itself a constant expression, so these values are fixed
         * at compile time and can be used as switch labels.
         */
        public static final String SplashActivity = LoginPackage + ".Buy9580SplashActivity";
        public static final String LoginActivity = LoginPackage + ".Buy9580LoginActivity";
        public static final String RegisterActivity = LoginPackage + ".Buy9580RegisterActivity";
        public static final String ResPwdActivity = LoginPackage + ".Buy9580ResPwdActivity";
    }

    /*************************主页*********************************/
    class Home {
        private static final String HomePackage = "com.home.UI";
        public static final String MainActivity = HomePackage + ".Buy9580MainActivity";
    }

    /*************************定位城市相关页面*********************************/
    class City {
        private static final String CityPackage = "com.eltetor.UI";
        /**
         * The constant is named CityActivity while the target's simple name ends in Dialog, so
         * when renaming the target, search by value rather than by constant name.
         */
        public static final String CityActivity = CityPackage + ".Buy9580CityListDialog";
    }

    /*************************时间相关按钮*********************************/
    class Time {
        private static final String TimePackage = "com.pelnemex.UI";
        public static final String DateDialog = TimePackage + ".Buy9580DateDialog";
    }

    /*************************支付相关按钮*********************************/
    class Pay {
        private static final String PayPackage = "com.pay.UI";
        public static final String PayTypeActivity = PayPackage + ".Buy9580PayTypeActivity";
        /**
         * PayCardsDialog sits in the same package as the three Pay activities, so moving that
         * package means updating one prefix for all four entries.
         */
        public static final String PayCardsDialog = PayPackage + ".Buy9580PayCardsDialog";
        public static final String PayIndexActivity = PayPackage + ".Buy9580PayIndexActivity";
        public static final String PayBillsActivity = PayPackage + ".Buy9580PayBillsActivity";
    }

    /*************************支付店铺相关按钮*********************************/
    class Buy9580Pay {
        /**
         * This prefix repeats the com.callalio segment of Login's prefix as a separate literal, so
         * editing one prefix never changes the other.
         */
        private static final String Buy9580PayPackage = "com.callalio.pay.UI";
        public static final String PayDialog = Buy9580PayPackage + ".Buy9580PayDialog";
        /**
         * This target uses the Rrg prefix rather than Buy9580, as ActivationDialog and
         * MineMsgActivity do, so a bulk rename of either prefix must not assume every name shares
         * it.
         */
        public static final String SuccessDialog = Buy9580PayPackage + ".RrgSuccessDialog";
    }

    /*************************还款计划相关按钮*********************************/
    class Repay {
        /**
         * This is the only prefix under com.velnemex and the only one ending in lowercase ui.
         * Class-name lookup is case-sensitive, so the segment must match the real package exactly.
         */
        private static final String RepayPackage = "com.velnemex.kagjrepayment.ui";
        public static final String PlanLogDialog = RepayPackage + ".RepayPlanLogDialog";
    }

    /*************************团队模块相关按钮*********************************/
    class Team {
        private static final String TeamPackage = "com.team.UI";
        public static final String TeamIndexActivity = TeamPackage + ".Buy9580TeamIndexActivity";
        public static final String RecommendActivity = TeamPackage + ".Buy9580RecommendActivity";
        public static final String WXQrCodeActivity = TeamPackage + ".Buy9580WXQrCodeActivity";
        public static final String TeamSearchDialog = TeamPackage + ".Buy9580TeamSearchDialog";
    }

    /*************************等级相关按钮*********************************/
    class Level {
        private static final String LevelPackage = "com.evmeto.UI";
        public static final String ActivationDialog = LevelPackage + ".RrgActivationDialog";
        public static final String UpLevelActivity = LevelPackage + ".Buy9580UpLevelActivity";
        public static final String LevelDescActivity = LevelPackage + ".Buy9580LevelDescActivity";
    }

    /*************************分享相关按钮*********************************/
    class Share {
        private static final String SharePackage = "com.share.UI";
        public static final String ShareDialog = SharePackage + ".Buy9580ShareDialog";
    }

    /*************************通用web相关按钮*********************************/
    class Common {
        /**
         * Unlike the others, this prefix ends in base rather than UI, so WebActivity is looked up
         * in that package.
         */
        private static final String CommonPackage = "com.common.base";
        public static final String WebActivity = CommonPackage + ".Buy9580WebActivity";
    }

    /*************************推广相关按钮*********************************/
    class Spread {
        private static final String SpreadPackage = "com.zentarel.UI";
        public static final String SpreadShareActivity = SpreadPackage + ".Buy9580SpreadShareActivity";
    }

    /*************************账单相关按钮*********************************/
    class Bills {
        private static final String BillsPackage = "com.evsario.UI";
        public static final String BillsActivity = BillsPackage + ".Buy9580BillsActivity";
    }

    /*************************设置相关按钮*********************************/
    class Setting {
        private static final String SettingPackage = "com.taltarex.UI";
        public static final String SettingActivity = SettingPackage + ".Buy9580SettingActivity";
        public static final String SettingAboutActivity = SettingPackage + ".Buy9580SettingAboutActivity";
        public static final String SettingPwdActivity = SettingPackage + ".Buy9580SettingPwdActivity";
        public static final String SettingPayPwdActivity = SettingPackage + ".Buy9580SettingPayPwdActivity";
    }

    /*************************加入我们相关按钮*********************************/
    class Join {
        private static final String JoinPackage = "com.belbevel.UI";
        public static final String JoinTypeDialog = JoinPackage + ".Buy9580JoinTypeDialog";
        public static final String MerchantJoinusActivity = JoinPackage + ".Buy9580MerchantJoinusActivity";
    }

    /*************************客服相关按钮*********************************/
    class Service {
        private static final String ServicePackage = "com.service.UI";
        public static final String ServiceActivity = ServicePackage + ".Buy9580ServiceActivity";
    }

    /*************************小秘书消息相关*********************************/
    class Mine {
        private static final String MinePackage = "com.brivotra.UI";
        public static final String MineMsgActivity = MinePackage + ".RrgMineMsgActivity";
    }

    /*************************拍照取钱相关*********************************/
    class Take {
        private static final String TakePackage = "com.ralnera.UI";
        public static final String TakeIndexActivity = TakePackage + ".Buy9580TakeIndexActivity";
        /**
         * SplitCashActivity shares the Take prefix with TakeIndexActivity, so both entries move
         * together if the package changes.
         */
        public static final String SplitCashActivity = TakePackage + ".Buy9580SplitCashActivity";
    }

    /*************************信用卡相关页面*********************************/
    class Bank {
        /**
         * BankListDialog shares this prefix with the credit card and add-bank screens, so all
         * three follow any change to it.
         */
        private static final String BankPackage = "com.bank.UI";
        public static final String BankListDialog = BankPackage + ".Buy9580BankListDialog";
        public static final String CreditCardIndexActivity = BankPackage + ".Buy9580CreditCardIndexActivity";
        public static final String AddBankActivity = BankPackage + ".Buy9580AddBankActivity";
    }

    /*************************身份认证相关*********************************/
    class Certification {
        /**
         * Six entries share this prefix, so one change here redirects every certification screen
         * at once.
         */
        private static final String CertificationPackage = "com.zenlavio.UI";

        public static final String CertificationIndexActivity = CertificationPackage + ".Buy9580CertificationIndexActivity";
        public static final String TakePhotoActivity = CertificationPackage + ".Buy9580TakePhotoActivity";
        public static final String PhotoMsgActivity = CertificationPackage + ".Buy9580PhotoMsgActivity";
        public static final String CameraActivity = CertificationPackage + ".Buy9580CameraActivity";
        public static final String CardMsgActivity = CertificationPackage + ".Buy9580CardMsgActivity";
        public static final String SearchActivity = CertificationPackage + ".Buy9580SearchActivity";
    }

}
