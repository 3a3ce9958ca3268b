/*
 * Narrower tests of the rules the jobs depend on. They cover passLevel's moves and forward-only
 * record, level locks per stage against the record, a tip refused for lack of coins, a wrong
 * answer, a tile taken back out of its slot together with the ad call on level 5, and the riddle
 * lookup and tile set across all 12 by 50 positions.
 */
package com.quaririo.game.miyu;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.quaririo.game.miyu.data.GlobalDataCenter;
import com.quaririo.game.miyu.data.MiYuData;
import com.quaririo.game.miyu.ui.BuyTipUI;
import com.quaririo.game.miyu.ui.MainUI;
import com.quaririo.game.miyu.ui.WordItem;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.HashSet;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

/**
 * The rules and branches that the jobs rest on.
 */
class RulesTest extends GameTestBase {

    @Test
    void passLevelMovesOnAndRecordOnlyForwards() {
        // The record is 3/10 but the current stage stays 1. Passing 1/7 gives 1/8, and passing
        // 1/50 gives 2/1. Both are below the record, so it is unchanged.
        start(3, 10, 1000);
        model.setCurLevel(7);
        model.passLevel();
        assertEquals(8, model.getCurLevel());
        model.setCurLevel(50);
        model.passLevel();
        assertEquals(2, model.getCurStage());
        assertEquals(1, model.getCurLevel());
        assertEquals(3, model.getUserData().recordStage);
        assertEquals(10, model.getUserData().recordLevel);
        model.setCurStage(12);
        model.setCurLevel(50);
        // At 12/50 the position cannot move. Stage 12 is above the record stage 3, so the record
        // becomes 12/50.
        model.passLevel();
        assertEquals(12, model.getCurStage());
        assertEquals(50, model.getCurLevel());
        assertEquals(12, model.getUserData().recordStage);
        assertEquals(50, model.getUserData().recordLevel);
    }

    @Test
    void levelLocksForEarlierCurrentAndLaterStage() {
        // With a record of 2/5, every level of stage 1 is open, stage 2 is open up to level 5, and
        // stage 3 has level 6 locked.
        start(2, 5, 1000);
        model.setCurStage(1);
        model.dispatchUIEvent("LEVEL");
        assertTrue(levelItem(50).isTouchable());
        model.setCurStage(2);
        model.dispatchUIEvent("LEVEL");
        assertTrue(levelItem(5).isTouchable());
        assertFalse(levelItem(6).isTouchable());
        model.setCurStage(3);
        model.dispatchUIEvent("LEVEL");
        assertFalse(levelItem(6).isTouchable());
    }

    @Test
    void tipWithTooFewCoinsOnlyShowsToast() {
        // 399 coins is one short of the 400 tip cost.
        start(1, 1, 399);
        play(1, 1);
        click(((MainUI) ui("MAIN")).tip);
        click(((BuyTipUI) ui("TIP")).yes);
        assertEquals(399, model.getCurCoin());
        // Yes closes the prompt but leaves the coins alone, and a toast label goes on top.
        assertNull(((BuyTipUI) ui("TIP")).getStage());
        Label toast = (Label) top();
        assertEquals("金币不足，无法使用提示！", toast.getText().toString());
        // Three steps of 1.1 s, 3.3 s in all, are enough for the toast to remove itself.
        for (int i = 0; i < 3; i++) {
            act(1.1f);
        }
        assertNull(toast.getStage());
    }

    @Test
    void wrongAnswerTwinklesAndStays() {
        start(1, 1, 1000);
        play(1, 1);
        String answer = model.getCurMiYuData().getCorrectAnswer();
        // The reversed answer is entered. After 5 more seconds MAIN is still on top, the level is
        // unchanged, and the first answer character's tile carries one action.
        answer(new StringBuilder(answer).reverse().toString());
        act(5);
        assertSame(ui("MAIN"), top());
        assertEquals(1, model.getCurLevel());
        assertEquals(1, word(answer.charAt(0)).getActions().size);
    }

    @Test
    void tileClickedBackFreesItsSlotAndEveryFifthLevelAsksForAd() {
        start(1, 5, 1000);
        play(1, 5);
        String answer = model.getCurMiYuData().getCorrectAnswer();
        // At least three characters are needed so that swapping the first two still leaves a tail
        // to fill.
        assertTrue(answer.length() >= 3);
        Vector2 home = centre(word(answer.charAt(1)));
        answer(answer.charAt(1) + answer.substring(0, 1) + answer.substring(2));
        // Level 5 has asked for a pop-up ad by this point.
        verify(thirdListener).showPopAd();
        // Clicking the two placed tiles again sends them back. The second character's tile returns
        // to where it started and loses its userObject.
        click(word(answer.charAt(1)));
        click(word(answer.charAt(0)));
        act(0.35f);
        assertTrue(home.epsilonEquals(centre(word(answer.charAt(1))), 0.01f));
        assertNull(word(answer.charAt(1)).getUserObject());
        answer(answer.substring(0, 2));
        assertSame(ui("PASS"), top());
        // The count is still one, so refilling the slots and passing do not ask for a second ad.
        verify(thirdListener, times(1)).showPopAd();
    }

    @Test
    void everyLevelHasRiddleAndRandomWordsHoldTheAnswer() {
        start(1, 1, 1000);
        for (int stageNum = 1; stageNum <= 12; stageNum++) {
            for (int level = 1; level <= 50; level++) {
                // Every one of the 600 positions resolves to a riddle, because the index wraps
                // around the list.
                assertNotNull(GlobalDataCenter.instance().getMiYuData(stageNum, level));
            }
        }
        MiYuData riddle = GlobalDataCenter.instance().getMiYuData(1, 5);
        ArrayList<String> words = GlobalDataCenter.instance().getRandomWords(riddle);
        assertEquals(21, words.size());
        // The test expects 21 distinct characters that include every character of the answer.
        assertEquals(21, new HashSet<>(words).size());
        for (char c : riddle.getCorrectAnswer().toCharArray()) {
            assertTrue(words.contains(String.valueOf(c)));
        }
    }
}
