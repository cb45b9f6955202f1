package com.google.firebase.icing;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int allowShortcuts = 2130968615;
        public static final int contentProviderUri = 2130968788;
        public static final int corpusId = 2130968803;
        public static final int corpusVersion = 2130968804;
        public static final int defaultIntentAction = 2130968816;
        public static final int defaultIntentActivity = 2130968817;
        public static final int defaultIntentData = 2130968818;
        public static final int documentMaxAgeSecs = 2130968829;
        public static final int featureType = 2130968888;
        public static final int indexPrefixes = 2130968939;
        public static final int inputEnabled = 2130968945;
        public static final int noIndex = 2130969100;
        public static final int paramName = 2130969117;
        public static final int paramValue = 2130969118;
        public static final int perAccountTemplate = 2130969124;
        public static final int schemaOrgProperty = 2130969150;
        public static final int schemaOrgType = 2130969151;
        public static final int searchEnabled = 2130969156;
        public static final int searchLabel = 2130969159;
        public static final int sectionContent = 2130969161;
        public static final int sectionFormat = 2130969162;
        public static final int sectionId = 2130969163;
        public static final int sectionType = 2130969164;
        public static final int sectionWeight = 2130969165;
        public static final int semanticallySearchable = 2130969170;
        public static final int settingsDescription = 2130969171;
        public static final int sourceClass = 2130969192;
        public static final int subsectionSeparator = 2130969225;
        public static final int toAddressesSection = 2130969322;
        public static final int trimmable = 2130969338;
        public static final int userInputSection = 2130969351;
        public static final int userInputTag = 2130969352;
        public static final int userInputValue = 2130969353;

        private attr() {
        }
    }

    public static final class id {
        public static final int contact = 2131362480;
        public static final int date = 2131362494;
        public static final int demote_common_words = 2131362502;
        public static final int demote_rfc822_hostnames = 2131362503;
        public static final int email = 2131362529;
        public static final int html = 2131362568;
        public static final int icon_uri = 2131362573;
        public static final int index_entity_types = 2131362601;
        public static final int instant_message = 2131362604;
        public static final int intent_action = 2131362605;
        public static final int intent_activity = 2131362606;
        public static final int intent_data = 2131362607;
        public static final int intent_data_id = 2131362608;
        public static final int intent_extra_data = 2131362609;
        public static final int large_icon_uri = 2131362644;
        public static final int match_global_nicknames = 2131362778;
        public static final int omnibox_title_section = 2131363127;
        public static final int omnibox_url_section = 2131363128;
        public static final int plain = 2131363143;
        public static final int rfc822 = 2131363162;
        public static final int text1 = 2131363266;
        public static final int text2 = 2131363267;
        public static final int thing_proto = 2131363286;
        public static final int url = 2131363485;

        private id() {
        }
    }

    public static final class styleable {
        public static final int Corpus_contentProviderUri = 0;
        public static final int Corpus_corpusId = 1;
        public static final int Corpus_corpusVersion = 2;
        public static final int Corpus_documentMaxAgeSecs = 3;
        public static final int Corpus_perAccountTemplate = 4;
        public static final int Corpus_schemaOrgType = 5;
        public static final int Corpus_semanticallySearchable = 6;
        public static final int Corpus_trimmable = 7;
        public static final int FeatureParam_paramName = 0;
        public static final int FeatureParam_paramValue = 1;
        public static final int GlobalSearchCorpus_allowShortcuts = 0;
        public static final int GlobalSearchSection_sectionContent = 0;
        public static final int GlobalSearchSection_sectionType = 1;
        public static final int GlobalSearch_defaultIntentAction = 0;
        public static final int GlobalSearch_defaultIntentActivity = 1;
        public static final int GlobalSearch_defaultIntentData = 2;
        public static final int GlobalSearch_searchEnabled = 3;
        public static final int GlobalSearch_searchLabel = 4;
        public static final int GlobalSearch_settingsDescription = 5;
        public static final int IMECorpus_inputEnabled = 0;
        public static final int IMECorpus_sourceClass = 1;
        public static final int IMECorpus_toAddressesSection = 2;
        public static final int IMECorpus_userInputSection = 3;
        public static final int IMECorpus_userInputTag = 4;
        public static final int IMECorpus_userInputValue = 5;
        public static final int SectionFeature_featureType = 0;
        public static final int Section_indexPrefixes = 0;
        public static final int Section_noIndex = 1;
        public static final int Section_schemaOrgProperty = 2;
        public static final int Section_sectionFormat = 3;
        public static final int Section_sectionId = 4;
        public static final int Section_sectionWeight = 5;
        public static final int Section_subsectionSeparator = 6;
        public static final int[] AppDataSearch = new int[0];
        public static final int[] Corpus = {2130968788, 2130968803, 2130968804, 2130968829, 2130969124, 2130969151, 2130969170, 2130969338};
        public static final int[] FeatureParam = {2130969117, 2130969118};
        public static final int[] GlobalSearch = {2130968816, 2130968817, 2130968818, 2130969156, 2130969159, 2130969171};
        public static final int[] GlobalSearchCorpus = {2130968615};
        public static final int[] GlobalSearchSection = {2130969161, 2130969164};
        public static final int[] IMECorpus = {2130968945, 2130969192, 2130969322, 2130969351, 2130969352, 2130969353};
        public static final int[] Section = {2130968939, 2130969100, 2130969150, 2130969162, 2130969163, 2130969165, 2130969225};
        public static final int[] SectionFeature = {2130968888};

        private styleable() {
        }
    }
}
