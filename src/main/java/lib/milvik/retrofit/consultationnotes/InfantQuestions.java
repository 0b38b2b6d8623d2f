package lib.milvik.retrofit.consultationnotes;

/**
 * A section of a consultation record that CNDetails carries but the app does not read; Gson skips
 * its contents.
 */
public class InfantQuestions{
}
