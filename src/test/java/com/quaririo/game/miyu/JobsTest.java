/*
 * End-to-end tests, one for each player job. Each test seeds progress and coins, starts a fresh
 * game, and drives it with clicks and direct dispatches. It then checks which UI is on top, label
 * texts, model state, the saved Preferences and calls on the mocked listener.
 */
package com.quaririo.game.miyu;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.oahcfly.chgame.core.mvc.CHScreen;
import com.quaririo.game.miyu.data.MiYuData;
import com.quaririo.game.miyu.ui.*;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.verify;

/**
 * One test a job, played through MiYuGame as the launcher starts it.
 */
class JobsTest extends GameTestBase {

    private StageItem stageItem(int stageNum) {
        ChooseStageUI ui = ui("STAGE");
        // Finds the stage item with the given number inside the STAGE UI's list. get() throws if
        // there is none.
        return find(ui.list, StageItem.class).stream().filter(i -> i.getStageNum() == stageNum).findFirst().get();
    }

    @Test
    void startShowsStartScreenAndLeadsToStageChoice() {
        start(1, 1, 1000);
        assertSame(ui("START"), top());
        click(((StartUI) ui("START")).start);
        assertSame(ui("STAGE"), top());
        // The start UI has been taken off the stage, not just covered.
        assertNull(((StartUI) ui("START")).getStage());
    }

    @Test
    void chooseStageLocksStagesAboveRecord() {
        start(2, 1, 800);
        click(((StartUI) ui("START")).start);
        assertEquals("800", ((ChooseStageUI) ui("STAGE")).coin.getText().toString());
        // The record stage is 2, so the click on stage 3 must leave the STAGE UI on top.
        click(stageItem(3));
        assertSame(ui("STAGE"), top());
        click(stageItem(2));
        assertSame(ui("LEVEL"), top());
        assertEquals(2, model.getCurStage());
        // LEVEL covers the stage list, so STAGE is dispatched again to bring it to the front
        // before its back button is clicked.
        model.dispatchUIEvent("STAGE");
        click(((ChooseStageUI) ui("STAGE")).back);
        assertSame(ui("START"), top());
    }

    @Test
    void chooseLevelOpensRecordedLevels() {
        start(1, 3, 1000);
        model.dispatchUIEvent("STAGE");
        click(stageItem(1));
        // Stage 1 lists 50 level items. With a record of 1/3, level 4 ignores the click and level
        // 3 opens the main UI.
        assertEquals(50, find(((ChooseLevelUI) ui("LEVEL")).content, LevelItem.class).size());
        click(levelItem(4));
        assertSame(ui("LEVEL"), top());
        click(levelItem(3));
        assertSame(ui("MAIN"), top());
        assertEquals("第3题", ((MainUI) ui("MAIN")).levelText.getText().toString());
        model.dispatchUIEvent("LEVEL");
        click(((ChooseLevelUI) ui("LEVEL")).back);
        assertSame(ui("STAGE"), top());
    }

    @Test
    void playRightAnswerPassesLevel() {
        start(1, 1, 1000);
        play(1, 1);
        MainUI main = ui("MAIN");
        MiYuData riddle = model.getCurMiYuData();
        assertEquals(riddle.getComment(), main.desc.getText().toString());
        // There is one answer slot for each character of the answer, and 21 letter tiles.
        assertEquals(riddle.getCorrectAnswer().length(), find(main.answer, WordItem.class).size());
        assertEquals(21, find(main.words, WordItem.class).size());
        WordItem first = word(riddle.getCorrectAnswer().charAt(0));
        click(first);
        act(0.35f);
        WordItem slot = find(main.answer, WordItem.class).get(0);
        // After 0.35 s the clicked tile sits at the centre of the first answer slot.
        assertTrue(centre(slot).epsilonEquals(centre(first), 0.01f));
        answer(riddle.getCorrectAnswer().substring(1));
        assertSame(ui("PASS"), top());
        // Passing moves the current level and the record from 1 to 2.
        assertEquals(2, model.getCurLevel());
        assertEquals(2, model.getUserData().recordLevel);
    }

    @Test
    void buyTipTakesCoinsAndTwinklesAnswer() {
        start(1, 1, 1000);
        play(1, 1);
        MainUI main = ui("MAIN");
        click(main.tip);
        BuyTipUI tip = ui("TIP");
        assertSame(tip, top());
        // The prompt names a cost of 400. Yes takes 1000 down to 600, updates the coin label and
        // closes the prompt.
        assertEquals("确认花费400金币获得提示吗？", tip.ccontent.getText().toString());
        click(tip.yes);
        assertEquals(600, model.getCurCoin());
        assertEquals("600", main.coin.getText().toString());
        assertNull(tip.getStage());
        for (char c : model.getCurMiYuData().getCorrectAnswer().toCharArray()) {
            // Each answer tile carries exactly one action after the tip, the twinkle. Clicking no
            // afterwards closes the prompt without spending.
            assertEquals(1, word(c).getActions().size);
        }
        click(main.tip);
        click(tip.no);
        assertNull(tip.getStage());
        assertEquals(600, model.getCurCoin());
    }

    @Test
    void passScreenNextShowsNextRiddle() {
        start(1, 1, 1000);
        play(1, 1);
        // Starting from level 1, the right answer leads to PASS, and next shows level 2 with its
        // own riddle text.
        answer(model.getCurMiYuData().getCorrectAnswer());
        click(((PassLevelUI) ui("PASS")).next);
        assertSame(ui("MAIN"), top());
        assertEquals("第2题", ((MainUI) ui("MAIN")).levelText.getText().toString());
        assertEquals(model.getCurMiYuData().getComment(), ((MainUI) ui("MAIN")).desc.getText().toString());
    }

    @Test
    void lastLevelOpensNextStage() {
        // Level 50 is the last of the stage, so passing moves to 2/1, raises the record stage to 2
        // and shows UPGRADE instead of PASS.
        start(1, 50, 1000);
        play(1, 50);
        answer(model.getCurMiYuData().getCorrectAnswer());
        assertSame(ui("UPGRADE"), top());
        assertEquals(2, model.getUserData().recordStage);
        click(((UpgradeUI) ui("UPGRADE")).next);
        assertSame(ui("MAIN"), top());
        assertEquals(2, model.getCurStage());
        assertEquals("第1题", ((MainUI) ui("MAIN")).levelText.getText().toString());
    }

    @Test
    void helpSharesRiddle() {
        start(1, 1, 1000);
        play(1, 1);
        click(((MainUI) ui("MAIN")).help);
        // Help shares with a fixed title and text, and with the current riddle's text as the
        // content.
        verify(thirdListener).showShare("分享", "猜猜看", model.getCurMiYuData().getComment());
    }

    @Test
    void progressAndCoinsAreKeptBetweenRuns() {
        start(1, 1, 1000);
        play(1, 1);
        click(((MainUI) ui("MAIN")).tip);
        click(((BuyTipUI) ui("TIP")).yes);
        answer(model.getCurMiYuData().getCorrectAnswer());
        // Reads the saved file separately from the game's Preferences, from the same ".prefs/"
        // folder under user.home. It shows level 2 and 600 coins after one tip and one pass.
        Preferences saved = new HeadlessPreferences("miyu", ".prefs/");
        assertEquals(2, saved.getInteger("recordLevel"));
        assertEquals(600, saved.getInteger("coin"));
        // A second game builds a new model that loads the same values from the Preferences.
        MiYuGame restarted = new MiYuGame(thirdListener);
        restarted.create();
        MiYuModel restartedModel = (MiYuModel) ((CHScreen) restarted.getScreen()).getModel();
        assertEquals(600, restartedModel.getCurCoin());
        assertEquals(2, restartedModel.getUserData().recordLevel);
    }
}
