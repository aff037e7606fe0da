/*
 * Drives the Home activity under Robolectric: it starts Home from the package's launcher intent,
 * clicks its views and moves the main looper's clock to fire Home's timers, then checks the screen
 * code pantalla, view visibility, backgrounds, counters and the intents Home starts. The traced
 * screen codes are 1 for the menu, 3 for a play awaiting an answer, 4 for an answered play and 5
 * for a round's result. Each test gets a fresh activity from setUp, held in controller and home.
 * An answer must be followed by 4 s of idling before the solution, marks and whistle can be
 * checked.
 */
package selrotix.offside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/** first play of each category round, in the order of rounds(), and one past the last */
	private static final int[] FIRST = {1, 7, 13, 23, 36, 46, 56, 71, 86, 96, 111};

	/**
	 * Kept so tests can drive lifecycle steps such as pause and resume on the same activity.
	 */
	private ActivityController<Home> controller;
	/**
	 * Reassigned by start(), as votePromptUntilVoted does to check what a relaunch reads back.
	 */
	private Home home;

	@Before
	public void setUp() {
		// Every media source gets a 10000 ms duration and no preparation delay, so the whistle
		// player Home builds can prepare and play under the shadow.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
		home = start();
	}

	/** starts Home from the manifest's launcher intent */
	private Home start() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails if the manifest's launcher entry stops pointing at Home.
		assertEquals(Home.class.getName(), launcher.getComponent().getClassName());
		// setup() runs the activity through create, start and resume, so its listeners are in
		// place before any click.
		controller = Robolectric.buildActivity(Home.class, launcher).setup();
		return controller.get();
	}

	/**
	 * Runs only the main-looper tasks due within millis. Home's delayed steps (the 4 s linesman,
	 * the cincoseg ad retries, the 90 s wait) happen only through this.
	 */
	private void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** answers the play on screen and waits out the linesman's 4 s */
	private void answer(Button button) {
		button.performClick();
		// At 3000 ms the solution is still hidden and at 4000 ms it shows
		// (answeringShowsSolutionWhistleAndMarks), so 4000 is the least wait that lets marks and
		// counters be read.
		idle(4000);
	}

	/** answers with the given button until the result shows; returns how many plays were answered */
	private int finishRound(Button button) {
		int answers = 0;
		// The siguiente click comes before each answer. The returned count is what
		// resultScreenRepeatsTheRoundOrLeaves compares with maxpreg.
		while (home.pantalla != 5) {
			home.siguiente.performClick();
			answer(button);
			answers++;
		}
		return answers;
	}

	/**
	 * Index r lines up with FIRST: round r covers plays FIRST[r] to FIRST[r+1]-1. For example, r =
	 * 2 (saquebanda) covers plays 13 to 22.
	 */
	private Button[] rounds() {
		return new Button[] {home.saquepuerta, home.saqueesquina, home.saquebanda, home.saquefalta, home.propiocampo,
				home.respectobalon, home.penultimoadversario, home.interferirjuego, home.interferiradversario, home.ganandoventaja};
	}

	/** opens review and starts category round r */
	private void startRound(int r) {
		// The category buttons sit in the review panel, which is opened first.
		home.linearderepasar.performClick();
		rounds()[r].performClick();
	}

	/**
	 * Resource id the background drawable was inflated from, so it can be compared with R.drawable
	 * or R.anim ids.
	 */
	private int resource(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/**
	 * Pops the next started intent, so each call consumes one.
	 */
	private Intent started() {
		return shadowOf(home).getNextStartedActivity();
	}

	private void assertMenu() {
		assertEquals(1, home.pantalla);
		assertEquals(View.VISIBLE, home.linearmenu.getVisibility());
		assertEquals(View.VISIBLE, home.lineardejugar.getVisibility());
		assertEquals(View.GONE, home.linearjugar.getVisibility());
		assertEquals(View.GONE, home.scrollregla.getVisibility());
	}

	@Test
	public void menuShowsOnStart() {
		assertMenu();
		assertEquals(View.VISIBLE, home.masapps.getVisibility());
		assertEquals(View.VISIBLE, home.linearregla.getVisibility());
		assertEquals(View.VISIBLE, home.linearderepasar.getVisibility());
		assertEquals(View.GONE, home.linearrepasar.getVisibility());
		// On the menu the root background is a ColorDrawable in verde; the random round turns it
		// gris.
		assertEquals(home.getResources().getColor(R.color.verde), ((ColorDrawable) home.lineargeneral.getBackground()).getColor());
	}

	@Test
	public void ruleOpensAndBackReturnsToMenu() {
		home.linearregla.performClick();
		assertEquals(View.VISIBLE, home.scrollregla.getVisibility());
		assertEquals(View.GONE, home.linearregla.getVisibility());
		assertEquals(View.GONE, home.masapps.getVisibility());
		assertTrue(home.laregla.getText().toString().contains("penúltimo adversario"));
		home.onBackPressed();
		assertMenu();
		assertFalse(home.isFinishing());
	}

	@Test
	public void moreAppsOpensDeveloperPage() {
		home.masapps.performClick();
		Intent intent = started();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.getDataString().contains("developer"));
	}

	@Test
	public void reviewGroupsOpenOneListAtATime() {
		home.linearderepasar.performClick();
		assertEquals(View.GONE, home.linearmenu.getVisibility());
		assertEquals(View.VISIBLE, home.linearrepasar.getVisibility());
		// Parallel arrays: clicking group g must show list g and hide the other two.
		View[] groups = {home.abalonparado, home.posicionfuerajuego, home.participarjuegoactivo};
		View[] lists = {home.linearbalonparado, home.linearposicion, home.linearjuegoactivo};
		for (View list : lists) {
			assertEquals(View.GONE, list.getVisibility());
		}
		for (int g = 0; g < groups.length; g++) {
			groups[g].performClick();
			for (int l = 0; l < lists.length; l++) {
				assertEquals(l == g ? View.VISIBLE : View.GONE, lists[l].getVisibility());
			}
		}
	}

	@Test
	public void categoryRoundsCoverTheirPlays() {
		for (int r = 0; r < 10; r++) {
			startRound(r);
			// For example, r = 0 gives 7 - 1 = 6 plays and r = 3 gives 36 - 23 = 13.
			int plays = FIRST[r + 1] - FIRST[r];
			assertEquals(rounds()[r].getText(), home.tipodejuego.getText());
			for (int p = 0; p < plays; p++) {
				assertEquals(FIRST[r] + p, home.jugada);
				assertEquals((p + 1) + " de " + plays, home.total.getText().toString());
				// The string array is zero-based, so play n is at index n - 1.
				assertEquals(home.getResources().getStringArray(R.array.jugadas)[FIRST[r] + p - 1], home.lajugada.getText().toString());
				answer(home.sifdj);
				// The last answer leads straight to the result screen (5); earlier ones stop at
				// the answered state (4).
				assertEquals(p + 1 == plays ? 5 : 4, home.pantalla);
				// On the last play this click lands on the result screen, where siguiente starts
				// the developer page. The back press then returns to the menu before the next
				// round opens review again.
				home.siguiente.performClick();
			}
			home.onBackPressed();
		}
	}

	@Test
	public void randomRoundDrawsTenPlays() {
		home.lineardejugar.performClick();
		assertEquals(home.getString(R.string.jugar), home.tipodejuego.getText().toString());
		assertEquals(home.getResources().getColor(R.color.gris), ((ColorDrawable) home.lineargeneral.getBackground()).getColor());
		for (int p = 1; p <= 10; p++) {
			assertEquals(p + " de 10", home.total.getText().toString());
			// Random plays must stay within the 110 that exist.
			assertTrue(home.jugada >= 1 && home.jugada <= 110);
			answer(home.nofdj);
			home.siguiente.performClick();
		}
		assertEquals(5, home.pantalla);
		assertTrue(home.resultado.getText().toString().endsWith(" correctas de 10"));
	}

	@Test
	public void answeringShowsSolutionWhistleAndMarks() {
		startRound(0);
		// play 1 is not offside: "si" is wrong, the flag stays down and no whistle sounds
		home.sifdj.performClick();
		assertEquals(View.VISIBLE, home.ellinier.getVisibility());
		assertEquals(R.anim.nofueradejuego, resource(home.ellinier));
		idle(3000);
		assertEquals(View.GONE, home.lasolucion.getVisibility());
		idle(1000);
		assertEquals(View.VISIBLE, home.lasolucion.getVisibility());
		assertEquals(View.VISIBLE, home.explicacion.getVisibility());
		assertEquals(View.GONE, home.ellinier.getVisibility());
		// A play that is not offside creates no whistle player.
		assertNull(home.mp);
		assertEquals(R.drawable.si2, resource(home.sifdj));
		assertEquals(R.drawable.no1, resource(home.nofdj));
		assertEquals("0 correctas", home.acertadas.getText().toString());
		// play 2 is not offside: "no" is right
		home.siguiente.performClick();
		assertEquals(R.drawable.si0, resource(home.sifdj));
		answer(home.nofdj);
		assertEquals(R.drawable.no1, resource(home.nofdj));
		assertEquals("1 correctas", home.acertadas.getText().toString());
		// play 3 is offside: the flag goes up and the whistle sounds
		home.siguiente.performClick();
		home.sifdj.performClick();
		assertEquals(R.anim.fueradejuego, resource(home.ellinier));
		// An offside call starts the flag animation immediately; the whistle waits until the 4 s
		// pass.
		assertTrue(((AnimationDrawable) home.ellinier.getBackground()).isRunning());
		idle(4000);
		assertTrue(home.mp.isPlaying());
		assertEquals(R.drawable.si1, resource(home.sifdj));
		assertEquals("2 correctas", home.acertadas.getText().toString());
	}

	@Test
	public void legendAndNextPlay() {
		home.lineardejugar.performClick();
		answer(home.sifdj);
		// The legend takes the solution's place, and tapping the legend swaps them back.
		home.info.performClick();
		assertEquals(View.VISIBLE, home.leyenda.getVisibility());
		assertEquals(View.GONE, home.lasolucion.getVisibility());
		home.leyenda.performClick();
		assertEquals(View.GONE, home.leyenda.getVisibility());
		assertEquals(View.VISIBLE, home.lasolucion.getVisibility());
		home.siguiente.performClick();
		assertEquals(3, home.pantalla);
		assertEquals("2 de 10", home.total.getText().toString());
		assertEquals(View.VISIBLE, home.lajugada.getVisibility());
		// Hidden until the new play is answered.
		assertEquals(View.INVISIBLE, home.siguiente.getVisibility());
	}

	@Test
	public void resultScreenRepeatsTheRoundOrLeaves() {
		// the ten category rounds, then the random one (10)
		for (int r = 0; r <= 10; r++) {
			if (r == 10) {
				home.lineardejugar.performClick();
			} else {
				startRound(r);
			}
			String title = home.tipodejuego.getText().toString();
			int answers = finishRound(home.sifdj);
			// Each round's length equals Home.maxpreg, whichever kind it is.
			assertEquals(home.maxpreg, answers);
			assertEquals(title, home.hajugado.getText().toString());
			assertEquals(home.lasacertadas + " correctas de " + answers, home.resultado.getText().toString());
			// On the result screen the "si" button turns into repeat, and clicking it restarts the
			// same round at its first play.
			assertEquals(R.drawable.repetir, resource(home.sifdj));
			home.sifdj.performClick();
			assertEquals(3, home.pantalla);
			assertEquals(title, home.tipodejuego.getText().toString());
			assertEquals("1 de " + answers, home.total.getText().toString());
			assertEquals(R.drawable.info, resource(home.info));
			if (r < 10) {
				assertEquals(FIRST[r], home.jugada);
			}
			home.onBackPressed();
		}
		// On the result screen info opens the details page for package selrotix.offside, siguiente
		// opens the developer page, and "no" returns to the menu.
		home.lineardejugar.performClick();
		finishRound(home.nofdj);
		home.info.performClick();
		assertTrue(started().getDataString().contains("details?id=selrotix.offside"));
		home.siguiente.performClick();
		assertTrue(started().getDataString().contains("developer"));
		home.nofdj.performClick();
		assertMenu();
	}

	@Test
	public void interstitialShowsThenWaits90sAndRetriesWhenNotLoaded() {
		home.lineardejugar.performClick();
		// The first random start leaves visto at 4. A second start right after keeps it at 4, so
		// no new show is attempted.
		assertEquals(4, home.visto);
		home.onBackPressed();
		home.lineardejugar.performClick();
		assertEquals(4, home.visto);
		// the shown ad is used up: a start now finds none loaded and retries twice
		home.visto = 1;
		home.onBackPressed();
		home.lineardejugar.performClick();
		assertEquals(2, home.visto);
		idle(Home.cincoseg);
		assertEquals(3, home.visto);
		idle(Home.cincoseg);
		assertEquals(1, home.visto);
		// Starting from 4, a 90 s idle brings visto back to 1, and the next start shows again.
		home.visto = 4;
		idle(90000);
		assertEquals(1, home.visto);
		home.onBackPressed();
		home.lineardejugar.performClick();
		assertEquals(4, home.visto);
	}

	/** goes to the rule and back until the vote prompt other than the one given shows */
	private AlertDialog votePrompt(AlertDialog before) {
		for (int i = 0; i < 200 && ShadowAlertDialog.getLatestAlertDialog() == before; i++) {
			home.linearregla.performClick();
			home.onBackPressed();
		}
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void votePromptUntilVoted() {
		AlertDialog first = votePrompt(null);
		assertTrue(first.isShowing());
		first.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Lets the button's posted dismiss and handlers run before the state is checked.
		idle(0);
		assertFalse(first.isShowing());
		assertEquals(1, home.havotado);
		AlertDialog again = votePrompt(first);
		assertNotSame(first, again);
		// Voting stores "2" under "voto" in the "votar" preferences, which a relaunch reads back
		// into havotado, and after that no prompt appears.
		again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(started().getDataString().contains("details?id=selrotix.offside"));
		assertEquals("2", home.getSharedPreferences("votar", Context.MODE_PRIVATE).getString("voto", ""));
		home = start();
		assertEquals(2, home.havotado);
		assertSame(again, votePrompt(again));
	}

	@Test
	public void backFromRoundReturnsToMenuAndBannerFollowsLifecycle() {
		home.lineardejugar.performClick();
		home.onBackPressed();
		assertMenu();
		assertEquals(home.getResources().getColor(R.color.verde), ((ColorDrawable) home.lineargeneral.getBackground()).getColor());
		View banner = home.findViewById(R.id.adView);
		// Home hides the banner while paused and shows it again on resume.
		controller.pause();
		assertEquals(View.INVISIBLE, banner.getVisibility());
		controller.resume();
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void backOnMenuGoesHomeAndFinishes() {
		// Back on the menu finishes the activity, starts the home screen, and leaves the rule text
		// empty.
		home.onBackPressed();
		assertTrue(home.isFinishing());
		assertTrue(started().hasCategory(Intent.CATEGORY_HOME));
		assertEquals("", home.laregla.getText().toString());
	}

	@Test
	public void everyPlayHasTextExplanationAndAnswer() {
		for (int jugada = 1; jugada <= 110; jugada++) {
			// Fills Home's own views directly, so all 110 plays are checked without playing
			// rounds.
			new JugadasOrdenadas().ordenadas(home.lajugada, home.lasolucion, home.explicacion, home.respcorrecta, jugada);
			assertFalse(home.lajugada.getText().toString().isEmpty());
			assertEquals(home.lajugada.getText(), home.lasolucion.getText());
			assertFalse(home.explicacion.getText().toString().isEmpty());
			String respuesta = home.respcorrecta.getText().toString();
			assertTrue(respuesta.equals("1") || respuesta.equals("2"));
			// A "1" answer gives the fuera background and a "2" answer gives nofuera.
			assertEquals(respuesta.equals("1") ? R.color.fuera : R.color.nofuera, resource(home.lasolucion));
		}
	}
}
