/*
 * A base for the game tests. Once per JVM it starts a headless libGDX application, with user.home
 * set to a temporary folder so that Preferences are written there. It installs a Mockito GL20 that
 * reports shaders as compiled and programs as linked. Each test calls start to seed the
 * Preferences and build a fresh MiYuGame with a mocked CHThirdListener. The helpers step and draw
 * the stage, click actors by hit-testing at their centre, search the actor tree by class, and jump
 * straight to a level.
 */
package com.quaririo.game.miyu;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.oahcfly.chgame.core.listener.CHThirdListener;
import com.oahcfly.chgame.core.mvc.CHScreen;
import com.quaririo.game.miyu.ui.ChooseLevelUI;
import com.quaririo.game.miyu.ui.LevelItem;
import com.quaririo.game.miyu.ui.MainUI;
import com.quaririo.game.miyu.ui.WordItem;
import org.junit.jupiter.api.BeforeAll;
import org.mockito.stubbing.Answer;

import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

/**
 * Starts libGDX headless once, with Preferences in a temporary folder and a mock GL, and drives a
 * fresh MiYuGame by clicks.
 */
abstract class GameTestBase {
    protected CHThirdListener thirdListener;
    protected CHScreen screen;
    protected MiYuModel model;
    protected Stage stage;

    @BeforeAll
    static void startGdx() throws Exception {
        // Gdx.app is static, so a second test class in the same JVM reuses the running application
        // instead of starting another one.
        if (null != Gdx.app) {
            return;
        }
        // Must be set before the headless backend starts, because its external file root, under
        // which ".prefs/" lives, is taken from user.home.
        System.setProperty("user.home", Files.createTempDirectory("miyu").toString());
        new HeadlessApplication(new ApplicationAdapter() {});
        // Stage builds a SpriteBatch whose ShaderProgram needs non-zero shader and program handles
        // and a status of 1 for compile and link. Other GL calls return Mockito defaults.
        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        Answer<Void> success = invocation -> {
            // Argument 2 is the IntBuffer of glGetShaderiv and glGetProgramiv, into which the
            // status is written.
            invocation.<IntBuffer>getArgument(2).put(0, 1);
            return null;
        };
        doAnswer(success).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(success).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        // Both fields point at the mock, so code that reads either one gets the same object.
        Gdx.gl = Gdx.gl20 = gl;
    }

    /**
     * Saves the progress and coins, then starts the game as the launcher does.
     */
    protected void start(int recordStage, int recordLevel, int coin) {
        // Written and flushed before create, because the MiYuModel constructor reads these values.
        Gdx.app.getPreferences("miyu").putInteger("recordStage", recordStage).putInteger("recordLevel", recordLevel)
                .putInteger("coin", coin).flush();
        thirdListener = mock(CHThirdListener.class);
        MiYuGame game = new MiYuGame(thirdListener);
        game.create();
        screen = (CHScreen) game.getScreen();
        model = (MiYuModel) screen.getModel();
        stage = screen.getStage();
        // A zero-length step runs pending work and draws once without advancing any timed action.
        act(0);
    }

    @SuppressWarnings("unchecked")
    protected <T> T ui(String key) {
        // Unchecked: a wrong target type surfaces as a ClassCastException where the caller assigns
        // the result.
        return (T) screen.getBaseSkinUIMap().get(key);
    }

    protected Actor top() {
        // The last child of the stage is the one drawn on top. peek throws on an empty stage.
        return stage.getActors().peek();
    }

    protected void act(float delta) {
        stage.act(delta);
        // Draws as well, so the draw code runs with the mock GL on every step.
        stage.draw();
    }

    /**
     * Touches down and up at the actor's centre, on whatever the stage finds there.
     */
    protected static Vector2 centre(Actor actor) {
        // Converts the actor's own centre into stage coordinates through its parents' transforms.
        // It is used both for clicking and for comparing positions.
        return actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
    }

    protected void click(Actor actor) {
        // Steps once first, so positions are current before the hit test.
        act(0);
        Vector2 point = centre(actor);
        // Hit-testing with touchable on can return a child, an actor lying on top, or null. Null
        // fires nothing, which is how a locked item is expected to ignore a click.
        Actor target = stage.hit(point.x, point.y, true);
        // A touchDown followed by a touchUp at the same point counts as a click for a
        // ClickListener. The events bubble from the hit actor to the listeners on its parents.
        for (InputEvent.Type type : new InputEvent.Type[]{InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
            InputEvent event = new InputEvent();
            event.setType(type);
            event.setStageX(point.x);
            event.setStageY(point.y);
            if (null != target) {
                target.fire(event);
            }
        }
    }

    /**
     * Searches depth-first in child order. It does not descend into a child that already matches,
     * even if that child is a Group.
     */
    protected static <T> List<T> find(Group group, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Actor child : group.getChildren()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            } else if (child instanceof Group) {
                found.addAll(find((Group) child, type));
            }
        }
        return found;
    }

    /**
     * Skips the stage and level screens and their lock checks by setting the position and
     * dispatching "MAIN" directly.
     */
    protected void play(int stageNum, int level) {
        model.setCurStage(stageNum);
        model.setCurLevel(level);
        model.dispatchUIEvent("MAIN");
        act(0);
    }

    protected LevelItem levelItem(int level) {
        ChooseLevelUI ui = ui("LEVEL");
        // get() throws NoSuchElementException when no item has that level.
        return find(ui.content, LevelItem.class).stream().filter(i -> i.getLevel() == level).findFirst().get();
    }

    protected WordItem word(char c) {
        Group words = ((MainUI) ui("MAIN")).words;
        // Takes the first matching tile, so a character that appears twice always resolves to the
        // same tile.
        return find(words, WordItem.class).stream().filter(w -> w.getWordText().equals(String.valueOf(c))).findFirst().get();
    }

    /**
     * Clicks the tiles of the text in order and waits for the check.
     */
    protected void answer(String text) {
        // Advances stage time by 0.35 s after each click and once more after the last one, so
        // timed actions started by a click can run before the next click.
        for (char c : text.toCharArray()) {
            click(word(c));
            act(0.35f);
        }
        act(0.35f);
    }
}
