/*
 * Holds one Chinese-language privacy policy as a single HTML markup string, with no logic of its
 * own, for callers to read and pass to whatever displays it. The policy runs in fixed order
 * through what information is collected, what it is used for, when it is shared, how it is
 * protected, transfer across borders, and how policy updates are delivered.
 */
package com.ixtenix.mytalkingtom2.util;

/**
 * Declared final so it cannot be subclassed, and it declares no constructor or methods, so it
 * serves only to carry the constant below.
 */
public final class SplashConstants {

    /**
     * Every piece is a string literal joined with +, so the whole expression is a compile-time
     * constant that the compiler folds into one string. Java copies such constants into every
     * class that references them, so an edit here reaches callers only once they are recompiled
     * too. Section headings are paragraphs styled at 18pt and body text at 10.5pt, and paragraphs
     * holding only &#xa0; separate the sections. Tags often open in one literal and close in a
     * later one, so when editing, keep each span, ins, del, li and p balanced across the +
     * boundaries.
     */
    public static final String TEXT = "<b><font color=\"#3b5488\">" +
            "<span style=\"font-family:宋体; font-size:10.5pt\">示例公司、分支机构、子公司以及其他关联公司（以下称“示例公司”或“我们”）非常重视您的个人隐私。在您使用我们的产品和服务前" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt\">，请您仔细阅读并全面" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt\">了解" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt\">本隐私" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt\">政策" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt\">。如果" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt\">您是未成年人" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt\">，您的监护人需要仔细阅读本政策并同意您依照本政策使用我们的产品及服务。" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt\">我们可能会收集和使用您的相关信息。是在" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt\">遵守国家法律" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt\">法规" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt\">规定的前提下，出于向您提供示例公司的产品和服务并不断提升产品好服务质量的目的" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt\">。我们希望通过本《隐私政策》向您说明，在使用我们的产品" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt\">和" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt\">服务时，我们如何收集、使用、储存、分享这些信息，以及我们为您提供的访问、更新、控制和保护这些信息的方式。" +
            "</span></p>" +

            "<p style=\"background-color:#ffffff; line-height:24pt; margin:15pt 0pt 7.5pt\"><span style=\"font-family:宋体; font-size:10.5pt\">如对本《隐私政策》或相关事宜有任何问题，" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt\">请通过" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt\">http://www.company.example/" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt\">或" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt\">privacy@company.example" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt\">与我们联系。" +
            "</span></p>" +

            "<p style=\"background-color:#ffffff; line-height:24pt; margin:15pt 0pt 7.5pt\"><span style=\"font-family:宋体; font-size:10.5pt\">&#xa0;" +
            "</span></p>" +

            "<p style=\"font-size:18pt; line-height:115%; margin:0pt 0pt 10pt; orphans:0; text-align:justify; widows:0\"><span style=\"font-family:宋体; font-size:18pt\">信息" +
            "</span><span style=\"font-family:宋体; font-size:18pt\">的" +
            "</span><span style=\"font-family:宋体; font-size:18pt\">收集" +
            "</span><span style=\"font-family:宋体; font-size:18pt\">范围" +
            "</span></p>" +

            "<p style=\"background-color:#ffffff; line-height:24pt; margin:0pt 0pt 7.5pt\"><ins style=\"-aw-revision-author:'editor'; -aw-revision-datetime:'2020-07-13T09:37:00'\"><span style=\"font-family:宋体; font-size:10.5pt\">为了向您提供和持续优化定制化的服务，</span></ins><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">我们提供产品" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">和" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">服务时，" +
            "</span><ins style=\"-aw-revision-author:'editor'; -aw-revision-datetime:'2020-07-13T09:36:00'\"><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">根据你所" +
            "</span></ins><ins style=\"-aw-revision-author:'editor'; -aw-revision-datetime:'2020-07-13T09:37:00'\"><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">获取" +
            "</span></ins><ins style=\"-aw-revision-author:'editor'; -aw-revision-datetime:'2020-07-13T09:36:00'\"><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">产品" +
            "</span></ins><ins style=\"-aw-revision-author:'editor'; -aw-revision-datetime:'2020-07-13T09:37:00'\"><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">和服务的平台方的要求" +
            "</span></ins><ins style=\"-aw-revision-author:'editor'; -aw-revision-datetime:'2020-07-13T09:38:00'\"><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">不同" +
            "</span></ins><ins style=\"-aw-revision-author:'editor'; -aw-revision-datetime:'2020-07-13T09:37:00'\"><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">，</span></ins><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">可能会收集、储存和使用下列与您有关的信息" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt\">。如果您不提供相关信息，可能无法注册成为我们的用户或无法享受我们提供的某些产品和服务，或者无法达到相关服务拟达到的效果。您授权我们收集您的以下个人信息：" +
            "</span></p>" +

            "<ul type=\"disc\" style=\"margin:0pt; padding-left:0pt\"><li style=\"background-color:#ffffff; font-family:serif; font-size:10pt; line-height:24pt; margin:0pt 7.5pt 10pt 16.7pt; padding-left:8.4pt; text-indent:0pt\"><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">您在注册账户或使用我们的产品和服务时，向我们提供的相关个人信息，例如电话号码、电子邮件" +
            "</span><ins style=\"-aw-revision-author:'editor'; -aw-revision-datetime:'2020-07-13T09:40:00'\"><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">、账号ID" +
            "</span></ins><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">或银行卡号等；" +
            "</span></li><li style=\"background-color:#ffffff; font-family:serif; font-size:10pt; line-height:24pt; margin:0pt 7.5pt 10pt 16.7pt; padding-left:8.4pt; text-indent:0pt\"><ins style=\"-aw-revision-author:'editor'; -aw-revision-datetime:'2020-07-13T09:39:00'\"><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">您在注册账户或使用我们的产品和服务时所使用得设备信息" +
            "</span></ins><ins style=\"-aw-revision-author:'editor'; -aw-revision-datetime:'2020-07-13T09:40:00'\"><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">和网络信息" +
            "</span></ins><ins style=\"-aw-revision-author:'editor'; -aw-revision-datetime:'2020-07-13T09:39:00'\"><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">，包括设备标识符、MAC、机型、品牌、App包名、App版本号、设备分辨率及像素密度" +
            "</span></ins><ins style=\"-aw-revision-author:'editor'; -aw-revision-datetime:'2020-07-13T09:40:00'\"><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">、" +
            "</span></ins><ins style=\"-aw-revision-author:'editor'; -aw-revision-datetime:'2020-07-13T09:39:00'\"><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">网络连接状态、接入网络的方式和类型、IP地址" +
            "</span></ins><ins style=\"-aw-revision-author:'editor'; -aw-revision-datetime:'2020-07-13T09:40:00'\"><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">、等；" +
            "</span></ins></li><li style=\"background-color:#ffffff; font-family:serif; font-size:10pt; line-height:24pt; margin:0pt 7.5pt 10pt 14.1pt; padding-left:8.4pt; text-indent:0pt\"><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">您通过我们的产品" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">和" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">服务向其他方提供的共享信息，以及您使用我们的服务时所储存的信息；" +
            "</span></li></ul>" +

            "<ul type=\"disc\" style=\"margin:0pt; padding-left:0pt\"><li style=\"background-color:#ffffff; font-family:serif; font-size:10pt; line-height:24pt; margin:0pt 7.5pt 10pt 14.1pt; padding-left:8.4pt; text-indent:0pt\"><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">其他方使用我们的产品" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">和" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">服务时所提供的有关您的共享信息；" +
            "</span></li><li style=\"background-color:#ffffff; font-family:serif; font-size:10pt; line-height:24pt; margin:0pt 7.5pt 10pt 14.1pt; padding-left:8.4pt; text-indent:0pt\"><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">您通过具有定位功能的移动设备使用我们的服务时，通过GPS或WiFi等方式收集的您的地理位置信息；" +
            "</span></li><li style=\"background-color:#ffffff; font-family:serif; font-size:10pt; line-height:24pt; margin:0pt 7.5pt 10pt 14.1pt; padding-left:8.4pt; text-indent:0pt\"><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">您所" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">安装的我们提供的其他" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">应用" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">；" +
            "</span></li></ul>" +

            "<p style=\"background-color:#ffffff; line-height:24pt; margin:0pt 7.5pt 10pt 22.5pt\"><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">您可以通过关闭定位功能，停止对您的地理位置信息的收集。" +
            "其他根据我们具体产品及服务的需要而收集的您的个人信息，包括但不限于您对我们及我们的产品或服务的意见、建议、您曾经使用或经常使用的移动应用软件以及使用场景和使用习惯等信息" +
            "我们提供服务时，可能会收集、储存和使用下列与您有关的信息。如果您不提供相关信息，可能无法注册成为我们的用户或无法享受我们提供的某些服务，或者无法达到相关服务拟达到的效果。" +
            "</span></p>" +

            "<p style=\"background-color:#ffffff; line-height:24pt; margin:0pt 7.5pt 10pt 22.5pt\"><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">&#xa0;" +
            "</span></p>" +

            "<p style=\"font-size:18pt; line-height:115%; margin:0pt 0pt 10pt; orphans:0; text-align:justify; widows:0\"><span style=\"font-family:宋体; font-size:18pt\">信息" +
            "</span><span style=\"font-family:宋体; font-size:18pt\">的" +
            "</span><span style=\"font-family:宋体; font-size:18pt\">用途" +
            "</span></p>" +

            "<p style=\"font-size:10.5pt; line-height:115%; margin:0pt 0pt 10pt; orphans:0; text-align:justify; widows:0\"><span style=\"font-family:宋体; font-size:10.5pt\">您授权" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt\">我们出于以下用途使用您的个人信息" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt\">：" +
            "</span></p>" +

            "<ul type=\"disc\" style=\"margin:0pt; padding-left:0pt\"><li style=\"background-color:#ffffff; font-family:serif; font-size:10pt; line-height:24pt; margin:0pt 7.5pt 10pt 14.1pt; padding-left:8.4pt; text-indent:0pt\"><span style=\"font-family:宋体; font-size:10.5pt\">向您提供产品" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt\">和" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt\">服务；" +
            "</span></li><li style=\"background-color:#ffffff; font-family:serif; font-size:10pt; line-height:24pt; margin:0pt 7.5pt 10pt 14.1pt; padding-left:8.4pt; text-indent:0pt\"><span style=\"font-family:宋体; font-size:10.5pt\">在我们提供产品" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt\">和" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt\">服务时，用于身份验证、客户服务、安全防范、诈骗监测、存档和备份用途，确保我们向您提供的产品和服务的安全性；" +
            "</span></li><li style=\"background-color:#ffffff; font-family:serif; font-size:10pt; line-height:24pt; margin:0pt 7.5pt 10pt 14.1pt; padding-left:8.4pt; text-indent:0pt\"><span style=\"font-family:宋体; font-size:10.5pt\">帮助我们设计新产品" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt\">和" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt\">服务，改善我们现有产品" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt\">和" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt\">服务；" +
            "</span></li><li style=\"background-color:#ffffff; font-family:serif; font-size:10pt; line-height:24pt; margin:0pt 7.5pt 10pt 14.1pt; padding-left:8.4pt; text-indent:0pt\"><span style=\"font-family:宋体; font-size:10.5pt\">使我们更加了解您如何接入和使用我们的产品" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt\">和" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt\">服务，从而针对性地回应您的个性化需求，例如语言设定、位置设定、个性化的帮助服务和指示，或对您和其他用户作出其他方面的回应；" +
            "</span></li><li style=\"background-color:#ffffff; font-family:serif; font-size:10pt; line-height:24pt; margin:0pt 7.5pt 10pt 14.1pt; padding-left:8.4pt; text-indent:0pt\"><span style=\"font-family:宋体; font-size:10.5pt\">显示广告：当您使用我们的应用程序或网站时，我们可能显示相关的广告，为此，我们须使用某些您的设备数据，即您的广告 ID。对于某些地区，我们可能使用行为广告的信息；" +
            "</span></li><li style=\"background-color:#ffffff; font-family:serif; font-size:10pt; line-height:24pt; margin:0pt 7.5pt 10pt 14.1pt; padding-left:8.4pt; text-indent:0pt\"><span style=\"font-family:宋体; font-size:10.5pt\">评估我们产品" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt\">和" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt\">服务中的广告和其他促销及推广活动的效果，并加以改善；" +
            "</span></li><li style=\"background-color:#ffffff; font-family:serif; font-size:10pt; line-height:24pt; margin:0pt 7.5pt 10pt 14.1pt; padding-left:8.4pt; text-indent:0pt\"><span style=\"font-family:宋体; font-size:10.5pt\">软件认证或管理软件升级；" +
            "</span></li><li style=\"background-color:#ffffff; font-family:serif; font-size:10pt; line-height:24pt; margin:0pt 7.5pt 10pt 14.1pt; padding-left:8.4pt; text-indent:0pt\"><span style=\"font-family:宋体; font-size:10.5pt\">让您参与有关我们产品和服务的调查。" +
            "</span></li></ul>" +

            "<p style=\"font-size:10.5pt; line-height:115%; margin:0pt 0pt 10pt; orphans:0; text-align:justify; widows:0\"><span style=\"font-family:宋体; font-size:10.5pt\">为了让您有更好的体验、改善我们的服务或您同意的其他用途，在符合相关法律法规的前提下，我们可能将通过某一项服务所收集的信息，以汇集信息或者个性化的方式，用于我们的其他服务。" +
            "</span></p>" +

            "<p style=\"font-size:18pt; line-height:115%; margin:0pt 0pt 10pt; orphans:0; text-align:justify; widows:0\"><span style=\"font-family:Calibri; font-size:18pt\">&#xa0;" +
            "</span></p>" +

            "<p style=\"font-size:18pt; line-height:115%; margin:0pt 0pt 10pt; orphans:0; text-align:justify; widows:0\"><span style=\"font-family:宋体; font-size:18pt\">信息" +
            "</span><span style=\"font-family:宋体; font-size:18pt\">的" +
            "</span><span style=\"font-family:宋体; font-size:18pt\">共享" +
            "</span></p>" +

            "<p style=\"font-size:10.5pt; line-height:115%; margin:0pt 0pt 10pt; orphans:0; text-align:justify; widows:0\"><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">我们对您的个人信息承担保密义务，但您授权我们在下列情况下将您的信息与第三方共享：" +
            "</span></p>" +

            "<ul type=\"disc\" style=\"margin:0pt; padding-left:0pt\"><li style=\"background-color:#ffffff; font-family:serif; font-size:10pt; line-height:24pt; margin:0pt 7.5pt 10pt 14.1pt; padding-left:8.4pt; text-indent:0pt\"><del style=\"-aw-revision-author:'editor'; -aw-revision-datetime:'2020-07-13T09:41:00'\"><span style=\"font-family:宋体; font-size:10.5pt\"> " +
            "</span></del><span style=\"font-family:宋体; font-size:10.5pt\">为了提升我们的产品及服务质量或向您提供全新的产品和服务，我们会在关联公司内部共享您的相关信息，也可能将我们收集的信息提供给第三方用于分析和统计；" +
            "</span></li><li style=\"background-color:#ffffff; font-family:serif; font-size:10pt; line-height:24pt; margin:0pt 7.5pt 10pt 14.1pt; padding-left:8.4pt; text-indent:0pt\"><del style=\"-aw-revision-author:'editor'; -aw-revision-datetime:'2020-07-13T09:41:00'\"><span style=\"font-family:宋体; font-size:10.5pt\"> " +
            "</span></del><span style=\"font-family:宋体; font-size:10.5pt\">如果您使用的某些产品和服务是由我们的合作伙伴提供的，或是由我们与合作伙伴或供应商共同提供的，我们将与其共享向您提供相应产品和服务所必需的信息；" +
            "</span></li><li style=\"background-color:#ffffff; font-family:serif; font-size:10pt; line-height:24pt; margin:0pt 7.5pt 10pt 14.1pt; padding-left:8.4pt; text-indent:0pt\"><del style=\"-aw-revision-author:'editor'; -aw-revision-datetime:'2020-07-13T09:41:00'\"><span style=\"font-family:宋体; font-size:10.5pt\"> " +
            "</span></del><span style=\"font-family:宋体; font-size:10.5pt\">为了与第三方开展联合推广活动，我们可能与其共享开展活动所必需的以及在活动过程中产生的相关信息；" +
            "</span></li><li style=\"background-color:#ffffff; font-family:serif; font-size:10pt; line-height:24pt; margin:0pt 7.5pt 10pt 14.1pt; padding-left:8.4pt; text-indent:0pt\"><del style=\"-aw-revision-author:'editor'; -aw-revision-datetime:'2020-07-13T09:41:00'\"><span style=\"font-family:宋体; font-size:10.5pt\"> " +
            "</span></del><span style=\"font-family:宋体; font-size:10.5pt\">为了维护您的合法权益，在协助处理与您有关的交易纠纷或争议时，我们会向您的交易相对方或存在利害关系的第三方提供解决交易纠纷或争议所必需的信息；" +
            "</span></li><li style=\"background-color:#ffffff; font-family:serif; font-size:10pt; line-height:24pt; margin:0pt 7.5pt 10pt 14.1pt; padding-left:8.4pt; text-indent:0pt\"><del style=\"-aw-revision-author:'editor'; -aw-revision-datetime:'2020-07-13T09:41:00'\"><span style=\"font-family:宋体; font-size:10.5pt\"> " +
            "</span></del><span style=\"font-family:宋体; font-size:10.5pt\">根据法律法规的规定及商业惯例，我们需要接受第三方的审计或尽职调查时，可能向其提供您的相关信息； " +
            "</span></li><li style=\"background-color:#ffffff; font-family:serif; font-size:10pt; line-height:24pt; margin:0pt 7.5pt 10pt 14.1pt; padding-left:8.4pt; text-indent:0pt\"><span style=\"font-family:宋体; font-size:10.5pt\">根据法律法规的规定或行政机关、司法机构等有权机关要求，我们会向其提供您的相关信息；" +
            "</span></li><li style=\"background-color:#ffffff; font-family:serif; font-size:10pt; line-height:24pt; margin:0pt 7.5pt 10pt 14.1pt; padding-left:8.4pt; text-indent:0pt\"><span style=\"font-family:宋体; font-size:10.5pt\"> 其他经您同意或授权可以向第三方提供您的个人信息的情况。" +
            "</span></li></ul>" +

            "<p style=\"background-color:#ffffff; line-height:24pt; margin:15pt 0pt 7.5pt\"><span style=\"font-family:宋体; font-size:10.5pt\">如我们与任何上述第三方分享您的个人信息，我们将努力确保该等第三方在使用您的个人信息时遵守本《隐私政策》及我们要求其遵守的其他适当的保密和安全措施。" +
            "</span></p>" +

            "<p style=\"background-color:#ffffff; line-height:24pt; margin:15pt 0pt 7.5pt\"><span style=\"font-family:宋体; font-size:10.5pt\">&#xa0;" +
            "</span></p>" +

            "<p style=\"font-size:18pt; line-height:115%; margin:0pt 0pt 10pt; orphans:0; text-align:justify; widows:0\"><span style=\"font-family:宋体; font-size:18pt\">信息" +
            "</span><span style=\"font-family:宋体; font-size:18pt\">的安全" +
            "</span><span style=\"font-family:宋体; font-size:18pt\">及保护措施" +
            "</span></p>" +

            "<p style=\"background-color:#ffffff; line-height:24pt; margin:0pt 7.5pt 10pt 0pt\"><span style=\"font-family:宋体; font-size:10.5pt\">我们及我们的关联公司将采用严格的安全制度以及行业通行的安全技术和程序来确保您的个人信息不被丢失、泄露、毁损或滥用。我们的员工及服务外包人员将受到保密协议的约束，同时还将受到数据信息的权限控制和操作监控。" +
            "</span><br /><span style=\"font-family:宋体; font-size:10.5pt\">请您注意，任何安全系统都存在可能的及未知的风险。" +
            "</span><br /><span style=\"font-family:宋体; font-size:10.5pt\">您的交易相对方、您访问的第三方网站经营者、您使用的第三方服务提供者和通过我们获取您的个人信息的第三方可能有自己的隐私权保护政策以及获取您个人信息的方法和措施，这些第三方的隐私权保护政策、获取个人信息的方法和措施将不会受到我们的控制。虽然我们将与可能接触到您的个人信息的我们的合作方及供应商等第三方签署保密协议并尽合理的努力督促其履行保密义务，但我们无法保证第三方一定会按照我们的要求采取保密措施，我们亦不对第三方的行为及后果承担任何责任。" +
            "</span><br /><span style=\"font-family:宋体; font-size:10.5pt\">作为用户，您可根据您的意愿决定是否使用" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt\">我们</span><span style=\"font-family:宋体; font-size:10.5pt\">的</span><span style=\"font-family:宋体; font-size:10.5pt\">产品</span><span style=\"font-family:宋体; font-size:10.5pt\">和服务，是否主动提供个人信息。" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">如果您希望删除或更正您的个人信息，请</span><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">登录</span><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">我们网站联系我们。" +
            "</span><br /><span style=\"font-family:宋体; font-size:10.5pt\">如果我们监测到您将" +
            "</span><span style=\"font-family:宋体; font-size:10.5pt\">我们</span><span style=\"font-family:宋体; font-size:10.5pt\">的产品及服务以及相关信息用于欺诈或非法目的，我们将会采取相应措施，包括但不限于中止或终止向您提供任何产品或服务。" +
            "</span></p>" +

            "<p style=\"background-color:#ffffff; line-height:24pt; margin:0pt 7.5pt 10pt 0pt\"><span style=\"font-family:宋体; font-size:10.5pt\">&#xa0;" +
            "</span></p>" +

            "<p style=\"background-color:#ffffff; line-height:24pt; margin:0pt 7.5pt 10pt 0pt\"><span style=\"font-family:宋体; font-size:18pt\">数据全球转移" +
            "</span></p>" +

            "<p style=\"background-color:#ffffff; line-height:24pt; margin:0pt 7.5pt 10pt 0pt\"><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">原则上，我们在中华人民共和国境内收集和产生的个人信息，将存储在中华人民共和国境内。" +
            "</span></p>" +

            "<p style=\"background-color:#ffffff; line-height:24pt; margin:0pt 7.5pt 10pt 0pt\"><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">由于我们通过遍布全球的资源和服务器提供产品和服务，这意味着，在获得您的授权同意后，您的个人信息可能会被转移到您使用产品或服务所在国家/地区的境外管辖区，或者受到来自这些管辖区的访问。" +
            "</span></p>" +

            "<p style=\"background-color:#ffffff; line-height:24pt; margin:0pt 7.5pt 10pt 0pt\"><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">此类管辖区可能设有不同的数据保护法，甚至未设置相关法律。在此类情况下，我们会确保您的个人信息得到在中华人民共和国境内足够同等的保护。" +
            "</span></p>" +

            "<p style=\"background-color:#ffffff; line-height:24pt; margin:0pt 7.5pt 10pt 0pt\"><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">&#xa0;" +
            "</span></p>" +

            "<p style=\"font-size:18pt; line-height:115%; margin:0pt 0pt 10pt; orphans:0; text-align:justify; widows:0\"><span style=\"font-family:宋体; font-size:18pt\">隐私政策" +
            "</span><span style=\"font-family:宋体; font-size:18pt\">的" +
            "</span><span style=\"font-family:宋体; font-size:18pt\">变更" +
            "</span></p>" +

            "<p style=\"background-color:#ffffff; line-height:24pt; margin:0pt 7.5pt 10pt 0pt\"><span style=\"font-family:宋体; font-size:10.5pt\">如果您通过</span><span style=\"font-family:宋体; font-size:10.5pt\">http://www.company.example/</span><span style=\"font-family:宋体; font-size:10.5pt\"> 要求我们为您发送本《隐私政策》的所有更新，我们会将信息发送至您的电子邮箱。" +
            "</span></font></b>";

}
