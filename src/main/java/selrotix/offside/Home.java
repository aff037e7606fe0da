/*
 * Runs an offside-rule quiz inside one activity by switching which layouts are visible: the menu,
 * the rule text, the category picker, the question loop and the result panel. The int pantalla
 * records which of these is showing, and the shared buttons sifdj, nofdj, info and siguiente
 * change meaning with it. A game start calls comunes, sets maxpreg and a starting jugada, then
 * calls siguientejugada, which has JugadasOrdenadas fill the play views. An answer runs
 * laanimacion, then a 4 s timer, then comprobarjugada, which scores it and shows the result once
 * totales reaches maxpreg. Banner and interstitial ads load alongside, and a stored flag decides
 * whether a rating prompt may appear on returning to the menu.
 */
package selrotix.offside;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Home extends Activity  {
	
	private AdView adView;
	/**
	 * Ad unit given to every interstitial that crearadmob creates.
	 */
	private static final String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	
	/**
	 * Replaced by a fresh instance each time crearadmob runs, which happens at startup and at the
	 * end of each 90 s cooldown after an ad is shown.
	 */
	private InterstitialAd interstitial;

	LinearLayout linearmenu,linearregla, linearderepasar, lineardejugar,linearrepasar,linearjugar, linearbalonparado, linearposicion,
	linearjuegoactivo,linearresultado,lineargeneral;
	
	ScrollView scrollregla;
	
	TextView regla,repasar,jugar,reglatexto,repasartexto,jugartexto,laregla,tipodejuego, lajugada,
	lasolucion,explicacion,total,acertadas,ellinier,respcorrecta,hajugado,resultado;
	
	Button abalonparado,saquepuerta,saqueesquina,saquebanda,saquefalta,posicionfuerajuego,
	propiocampo,respectobalon,penultimoadversario,participarjuegoactivo,interferirjuego,
	interferiradversario,ganandoventaja,sifdj,nofdj,info,siguiente,leyenda,masapps;
	
	
	
	/**
	 * Delay in milliseconds (2000) before esperarYCerrar checks again whether the interstitial has
	 * loaded.
	 */
	public static int cincoseg = 2000;
	
	/**
	 * pantalla is 1 for the menu, 2 for the rule text or review picker, 3 while waiting for an
	 * answer, 4 with the solution shown and 5 on the final result. tipo 1 walks plays in order and
	 * tipo 2 draws them at random. totales and lasacertadas count the plays asked and answered
	 * correctly in the current game. visto drives the ad cycle in displayInterstitial.
	 */
	int pantalla, tipo,jugada, maxpreg, opcionelegida, opcioncorrecta, lasacertadas, totales, visto;
	
	/**
	 * Shared by both whistles; it is released before each reuse and in onDestroy.
	 */
	MediaPlayer mp;
	/**
	 * startcountdown is the 90 s ad cooldown; cuentaatras delays the solution after an answer and
	 * is kept so vaatras can cancel it.
	 */
	CountDownTimer startcountdown, cuentaatras;
	
	/**
	 * Stores the vote flag as a string: 1 means not yet rated and 2 means rated, which stops the
	 * prompt in vaatras.
	 */
	SharedPreferences Datovotar;
	int havotado;
	
    	
    /** llamado al crear la actividad **/
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		      
		
		/** localiza cada elemento grafico **/
		linearmenu = findViewById(R.id.linearmenu);
		linearregla = findViewById(R.id.linearregla);
		linearderepasar = findViewById(R.id.linearderepasar);
		lineardejugar = findViewById(R.id.lineardejugar);
		linearrepasar = findViewById(R.id.linearrepasar);
		linearjugar = findViewById(R.id.linearjugar);		 
		linearbalonparado = findViewById(R.id.linearbalonparado);
		linearposicion = findViewById(R.id.linearposicion);
		linearjuegoactivo = findViewById(R.id.linearjuegoactivo);
		linearresultado = findViewById(R.id.linearresultado);
		lineargeneral = findViewById(R.id.lineargeneral);
		
		scrollregla = findViewById(R.id.scrollregla);
		
		regla = findViewById(R.id.regla);
		repasar = findViewById(R.id.repasar);
		jugar = findViewById(R.id.jugar);
		reglatexto = findViewById(R.id.reglatexto);
		repasartexto = findViewById(R.id.repasartexto);
		jugartexto = findViewById(R.id.jugartexto);
		lajugada = findViewById(R.id.lajugada);
		lasolucion = findViewById(R.id.lasolucion);
		explicacion = findViewById(R.id.explicacion);
		tipodejuego = findViewById(R.id.tipodejuego);
		total = findViewById(R.id.total);
		acertadas = findViewById(R.id.acertadas);
		respcorrecta = findViewById(R.id.respcorrecta);
		ellinier = findViewById(R.id.ellinier);		
		hajugado = findViewById(R.id.hajugado);
		resultado = findViewById(R.id.resultado);
		laregla = findViewById(R.id.laregla);
		
		
		abalonparado = findViewById(R.id.abalonparado);
		saquepuerta = findViewById(R.id.saquepuerta);
		saqueesquina = findViewById(R.id.saqueesquina);
		saquebanda = findViewById(R.id.saquebanda);
		saquefalta = findViewById(R.id.saquefalta);
		posicionfuerajuego = findViewById(R.id.posicionfuerajuego);
		propiocampo = findViewById(R.id.propiocampo);
		respectobalon = findViewById(R.id.respectobalon);
		penultimoadversario = findViewById(R.id.penultimoadversario);
		participarjuegoactivo = findViewById(R.id.participarjuegoactivo);
		interferirjuego = findViewById(R.id.interferirjuego);
		interferiradversario = findViewById(R.id.interferiradversario);
		ganandoventaja = findViewById(R.id.ganandoventaja);
		info = findViewById(R.id.info);
		sifdj = findViewById(R.id.sifdj);
		nofdj = findViewById(R.id.nofdj);
		siguiente = findViewById(R.id.siguiente);
		leyenda = findViewById(R.id.leyenda);
		masapps = findViewById(R.id.masapps);
		
				        
        /** pone visibilidad por defecto **/
        linearmenu.setVisibility(View.VISIBLE);
        // Start on the menu: its sections and the more-apps button are visible, and the rule text
        // and both game panels are hidden.
        masapps.setVisibility(View.VISIBLE);
        linearregla.setVisibility(View.VISIBLE);
        linearderepasar.setVisibility(View.VISIBLE);
        lineardejugar.setVisibility(View.VISIBLE);
        scrollregla.setVisibility(View.GONE);
        linearrepasar.setVisibility(View.GONE);
        linearjugar.setVisibility(View.GONE);
		lineargeneral.setBackgroundDrawable(null);
		lineargeneral.setBackgroundColor(getResources().getColor(R.color.verde));
		
        // Menu state, so the first back press leaves the app.
        pantalla=1;
        
        Typeface letra = Typeface.createFromAsset(getAssets(), "cloudy.ttf");
	    regla.setTypeface(letra);
	    repasar.setTypeface(letra);
	    jugar.setTypeface(letra);
	    abalonparado.setTypeface(letra);
	    saquepuerta.setTypeface(letra);
	    saqueesquina.setTypeface(letra);
	    saquebanda.setTypeface(letra);
	    saquefalta.setTypeface(letra);
	    posicionfuerajuego.setTypeface(letra);
	    propiocampo.setTypeface(letra);
	    respectobalon.setTypeface(letra);
	    penultimoadversario.setTypeface(letra);
	    participarjuegoactivo.setTypeface(letra);
	    interferirjuego.setTypeface(letra);
	    interferiradversario.setTypeface(letra);
	    ganandoventaja.setTypeface(letra);
	    tipodejuego.setTypeface(letra);
	    total.setTypeface(letra);
	    acertadas.setTypeface(letra);
	    hajugado.setTypeface(letra);
	    resultado.setTypeface(letra);
	    
	    Typeface otra = Typeface.createFromAsset(getAssets(), "chams.ttf");
	    reglatexto.setTypeface(otra);
	    repasartexto.setTypeface(otra);
	    jugartexto.setTypeface(otra);
	    explicacion.setTypeface(otra);
	    
	    // Requests the first interstitial; visto=1 lets the next game start try to show it.
	    crearadmob();
	    visto=1;
	    
	    //Lee si ya ha votado (1 = no, 2 = si) para mostrar el mensaje de votar de vez en cuando
	    Datovotar=getSharedPreferences("votar",Context.MODE_PRIVATE);
	    // The default "1" applies on first launch, before guardarvoto has ever written the key.
	    havotado=Integer.parseInt(Datovotar.getString("voto","1"));	    
	
	// AdBanner
	adView = this.findViewById(R.id.adView);
    // The banner loads on its own request, independent of the interstitial cycle.
    AdRequest adRequest = new AdRequest.Builder().build(); 
    adView.loadAd(adRequest); 

    
    }
	
	/**
	 * Creates a new interstitial and starts loading it without showing it; displayInterstitial
	 * shows it only once isLoaded reports true.
	 */
	public void crearadmob(){
		
		// Crear el AdBanner intersticial
		  interstitial = new InterstitialAd(Home.this);		  
		  interstitial.setAdUnitId(MY_AD_UNIT_ID);
		  
		  
		  AdRequest interRequest = new AdRequest.Builder().build();
		  interstitial.loadAd(interRequest);
		  
		}
	/**
	 * State machine on visto: 1 is ready, 2 and 3 are pending retries, and 4 is the cooldown after
	 * a shown ad. Game starts call this only when visto is 1.
	 */
	public void displayInterstitial() {
            
			
		if (interstitial.isLoaded()) {			
			    interstitial.show();
			    visto=4;			
				// During the 90 s of visto=4, game starts skip the ad; onFinish then returns to 1
				// and requests a new ad. onTick is empty, so only onFinish matters.
				startcountdown = new CountDownTimer(90000, 1000){
		        public void onTick(long millisUntilFinished) {		        	
		        }	        
		        public void onFinish() {
		          visto=1;
		          crearadmob();
		        }

		     };

		     startcountdown.start();
			    			    			   
        }else{        	
        	// Not loaded yet: 1→2 and 2→3 each schedule one more check 2000 ms later, and 3 goes
        	// back to 1 without scheduling. A slow load therefore gets three checks over about 4 s
        	// before the next game start tries again.
        	if(visto==1){
        		visto=2;
        		esperarYCerrar(cincoseg);
        		
        	}else if(visto==2){		     
		        visto=3;
	        	esperarYCerrar(cincoseg);
		     
        	}else if(visto==3){       		
        		visto=1; 
        	}     
        }
		 
		  
	}
	
	public void esperarYCerrar(int milisegundos){
	    // A Handler made without arguments binds to the calling thread's looper, so the retry runs
	    // on the UI thread that called this.
	    Handler handler=new Handler();
	    handler.postDelayed(new Runnable(){
	       public void run(){
	           displayInterstitial();
	       }
	    }, milisegundos);
	}
	
	

	/**  abre mas apps **/
	public void misapps(View view){
		String misapps ="https://play.google.com/store/apps/developer?id=Ejemplo+Desarrollador";
		// Opens the developer's store page in whichever app handles the link.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(misapps)));
	}
	
	
    /**  abre la opcion regla **/
	public void daregla(View view) {
		
		// linearmenu stays visible; only its three sections and the more-apps button are hidden.
		// pantalla=2 makes back go through vaatras.
		pantalla=2;
		
		masapps.setVisibility(View.GONE);
		
		linearregla.setVisibility(View.GONE);
		linearderepasar.setVisibility(View.GONE);		
        lineardejugar.setVisibility(View.GONE);
		
		scrollregla.setVisibility(View.VISIBLE);
	
	}
	
	
	 /**  abre el boton para repasar **/
		public void darepasar(View view){
			
			// All three submenus start hidden until verbalonparado, verposicion or verjuegoactivo
			// opens one.
			linearmenu.setVisibility(View.GONE);
			linearrepasar.setVisibility(View.VISIBLE);
			
			linearjugar.setVisibility(View.GONE);
			linearbalonparado.setVisibility(View.GONE);
			linearposicion.setVisibility(View.GONE);
			linearjuegoactivo.setVisibility(View.GONE);
			
			pantalla=2;
			
			// The category games started from this picker never set tipo themselves. This 1 is
			// what makes siguientejugada step through their plays in order.
			tipo=1;
			
		
		}
	
	 /**  abre el boton para jugar **/
	public void dajugar(View view) {
		
		// comunes must run first because it zeroes totales, which siguientejugada then raises to
		// 1.
		comunes();
		
		// jugada is not reset here because random mode overwrites it on every question.
		tipo=2;
		maxpreg=10;
		
		tipodejuego.setText(R.string.jugar);
		
		siguientejugada();
		
		
		// Checked after the first play is filled in, so the question is already set up when the
		// interstitial opens.
		if(visto==1){
			displayInterstitial();
		}	
	}

	 /**  desde el boton repasar elige que jugada ver en 1º nivel **/
	public void verbalonparado(View view) {
		// Each of these three methods shows one submenu and hides the other two.
		linearbalonparado.setVisibility(View.VISIBLE);
		linearposicion.setVisibility(View.GONE);
		linearjuegoactivo.setVisibility(View.GONE);
	}

	 /**  igual que el anterior y en 1º nivel **/
	public void verposicion(View view) {
		linearbalonparado.setVisibility(View.GONE);
		linearposicion.setVisibility(View.VISIBLE);
		linearjuegoactivo.setVisibility(View.GONE);
	}

	 /**  igual que el anterior y en 1º nivel **/
	public void verjuegoactivo(View view) {
		linearbalonparado.setVisibility(View.GONE);
		linearposicion.setVisibility(View.GONE);
		linearjuegoactivo.setVisibility(View.VISIBLE);
	}
	
	
	/** programación común de botones en el juego **/
	public void comunes(){	
		
		// Shared reset for every game start and restart. Callers set maxpreg and jugada after it
		// and then call siguientejugada.
		linearmenu.setVisibility(View.GONE);		
		linearrepasar.setVisibility(View.GONE);
		linearjugar.setVisibility(View.VISIBLE);	
		explicacion.setVisibility(View.GONE);
		
		ellinier.setVisibility(View.GONE);
		leyenda.setVisibility(View.GONE);
		// INVISIBLE rather than GONE keeps layout space reserved for the buttons that
		// comprobarjugada reveals later.
		siguiente.setVisibility(View.INVISIBLE);
		info.setVisibility(View.INVISIBLE);		
		linearresultado.setVisibility(View.GONE);
	
		pantalla=3;		
		
		tipodejuego.setText("");
		
		lasacertadas=0;
		totales=0;
		acertadas.setText("");
		
		lineargeneral.setBackgroundDrawable(null);
		lineargeneral.setBackgroundColor(getResources().getColor(R.color.gris));
		
		// Undoes the disabling done by laanimacion, which matters on a restart from the result
		// screen.
		sifdj.setClickable(true);
		nofdj.setClickable(true);
			
	}
	
	
	/**  genera la siguiente jugada, en orden al repasar o al azar al jugar **/
	public void siguientejugada(){
		
		// Callers set jugada one below the first play of a category, so the increment lands on it.
		// For example, jugarbanda sets 12, which gives plays 13 to 22 for its ten questions.
		if (tipo==1){// modo repasar
			jugada=jugada+1;				
		}
		if (tipo==2) {
			// nextInt(110)+1 gives 1 to 110, the range the ten categories cover end to end (puerta
			// 1–6 up to ganandoventaja 96–110). Repeats within one game are possible.
			jugada=new Random().nextInt(110)+1;			
		}
			
		lajugada.setVisibility(View.VISIBLE);
		lasolucion.setVisibility(View.GONE);
		
		// totales counts the question now shown, so the first play of a six-question game reads 1,
		// the de string, then 6.
		totales=totales+1;	
		total.setText("");
		total.setText(totales+" "+getString(R.string.de)+" "+maxpreg);
		
		pantalla=3;
		explicacion.setVisibility(View.GONE);
		
		// Both answer images go back to their neutral 0 versions after the previous play's
		// marking.
		sifdj.setBackgroundDrawable(null);
		sifdj.setBackgroundResource(R.drawable.si0);		
		nofdj.setBackgroundDrawable(null);
		nofdj.setBackgroundResource(R.drawable.no0);
		
		// Fills the play, solution, explanation and expected-answer views for jugada. laanimacion
		// and comprobarjugada parse respcorrecta as an int and treat 1 as offside and 2 as not
		// offside.
		JugadasOrdenadas orden = new JugadasOrdenadas();
		orden.ordenadas(lajugada, lasolucion, explicacion, respcorrecta, jugada);
		
		
	}
	
	 /**  abre el juego de saque de portería **/
	public void jugarpuerta(View view) {
		
		comunes();
		
		// The title also identifies the game: dicequesi compares it with the string resources to
		// restart the same category. This category covers plays 1–6.
		tipodejuego.setText(R.string.puerta);
		maxpreg=6;
		jugada=0;
		
		siguientejugada();
			
		if(visto==1){
			displayInterstitial();
		}
	}

	 /**  abre el juego de saque de esquina **/
	public void jugaresquina(View view) {
		
		comunes();
		
		tipodejuego.setText(R.string.esquina);
		maxpreg=6;
		// Plays 7–12.
		jugada=6;
		
		siguientejugada();
		
		if(visto==1){
			displayInterstitial();
		}
	}

	 /**  abre el juego de saque de banda **/
	public void jugarbanda(View view) {
		
		comunes();
		
		tipodejuego.setText(R.string.banda);
		maxpreg=10;
		// Plays 13–22.
		jugada=12;
		
		siguientejugada();
		
		if(visto==1){
			displayInterstitial();
		}		
	}

	 /**  abre el juego de saque de falta **/
	public void jugarfalta(View view) {
		
		comunes();
		
		tipodejuego.setText(R.string.falta);
		maxpreg=13;
		// Plays 23–35.
		jugada=22;
		
		siguientejugada();
		
		if(visto==1){
			displayInterstitial();
		}
	}

	 /**  abre el juego de posicion_fuera_de_juego en propio campo **/
	public void jugarpropiocampo(View view) {
		
		comunes();
		
		tipodejuego.setText(R.string.propiocampo);
		maxpreg=10;
		// Plays 36–45.
		jugada=35;
		
		siguientejugada();
		
		if(visto==1){
			displayInterstitial();
		}		
	}
	
	 /**  abre el juego respecto al balon **/
	public void jugarrespectobalon(View view) {
		
		comunes();
		
		tipodejuego.setText(R.string.respectobalon);
		maxpreg=10;
		// Plays 46–55.
		jugada=45;
		
		siguientejugada();
		
		if(visto==1){
			displayInterstitial();
		}		
	}

	 /**  abre el juego de interferir con el penultimo adversario **/
	public void jugarpenultimoadversario(View view) {
		
		comunes();
		
		tipodejuego.setText(R.string.penultimoadversario);	
		maxpreg=15;
		// Plays 56–70.
		jugada=55;
		
		siguientejugada();
		
		if(visto==1){
			displayInterstitial();
		}
	}

	 /**  abre el juego de interferir con el juego **/
	public void jugarinterferirjuego(View view) {
		
		comunes();
		
		tipodejuego.setText(R.string.interferirjuego);
		maxpreg=15;
		// Plays 71–85.
		jugada=70;
		
		siguientejugada();
				
		if(visto==1){
			displayInterstitial();
		}
	}

	 /**  abre el juego de interferir con el adversario **/
	public void jugarinterferiradversario(View view) {
		
		comunes();
		
		tipodejuego.setText(R.string.interferiradversario);
		maxpreg=10;
		// Plays 86–95.
		jugada=85;
		
		siguientejugada();
		
		if(visto==1){
			displayInterstitial();
		}		
	}

	public void jugarganandoventaja(View view) {
		
		comunes();
		
		tipodejuego.setText(R.string.ganandoventaja);
		maxpreg=15;
		// Plays 96–110, the top of the random range.
		jugada=95;
		
		siguientejugada();
		
		if(visto==1){
			displayInterstitial();
		}		
		
	}
	
	 /**  boton si esta o fue fuera de juego **/
	public void dicequesi(View view) {

		// Answer button while a play is shown. On the result screen (pantalla 5) the same button,
		// drawn as repetir, restarts the game that just ended.
		if (pantalla==3){				
			opcionelegida=1;
			laanimacion();				
		}
		
		/** programación de botones para jugadas ordenadas de forma automatica
		 * dentro de cada juego... asi ira en orden y por seguido **/
		
		if(pantalla==5){
		
		// The ended game is recovered from its title. Each branch repeats the matching start
		// method without the interstitial, and category branches keep tipo as it was. If the title
		// matches none of them, pantalla stays 5.
		String juegoahora=tipodejuego.getText().toString();	
		String pue=getString(R.string.puerta);
		String esq=getString(R.string.esquina);
		String ban=getString(R.string.banda);
		String fal=getString(R.string.falta);
		String pro=getString(R.string.propiocampo);
		String res=getString(R.string.respectobalon);
		String pen=getString(R.string.penultimoadversario);
		String intjue=getString(R.string.interferirjuego);
		String intadv=getString(R.string.interferiradversario);
		String gan=getString(R.string.ganandoventaja);
		String jug=getString(R.string.jugar);
		
		if(juegoahora.equals(pue)) {
			comunes();
			
			tipodejuego.setText(R.string.puerta);
			maxpreg=6;
			jugada=0;
			
			siguientejugada();
		}
		if(juegoahora.equals(esq)) {
			comunes();
			
			tipodejuego.setText(R.string.esquina);
			maxpreg=6;
			jugada=6;
			
			siguientejugada();
		}
		if(juegoahora.equals(ban)) {
			comunes();
			
			tipodejuego.setText(R.string.banda);
			maxpreg=10;
			jugada=12;
			
			siguientejugada();
		}
		if(juegoahora.equals(fal)) {
			comunes();
			
			tipodejuego.setText(R.string.falta);
			maxpreg=13;
			jugada=22;
			
			siguientejugada();
		}
		if(juegoahora.equals(pro)) {
			comunes();
			
			tipodejuego.setText(R.string.propiocampo);
			maxpreg=10;
			jugada=35;
			
			siguientejugada();
		}
		if(juegoahora.equals(res)) {
			comunes();
			
			tipodejuego.setText(R.string.respectobalon);
			maxpreg=10;
			jugada=45;
			
			siguientejugada();
		}
		if(juegoahora.equals(pen)) {
			comunes();
			
			tipodejuego.setText(R.string.penultimoadversario);
			maxpreg=15;
			jugada=55;
			
			siguientejugada();
		}
		if(juegoahora.equals(intjue)) {
			comunes();
			
			tipodejuego.setText(R.string.interferirjuego);
			maxpreg=15;
			jugada=70;
			
			siguientejugada();
		}
		if(juegoahora.equals(intadv)) {
			comunes();
			
			tipodejuego.setText(R.string.interferiradversario);
			maxpreg=10;
			jugada=85;
			
			siguientejugada();
		}
		if(juegoahora.equals(gan)) {
			comunes();
			
			tipodejuego.setText(R.string.ganandoventaja);
			maxpreg=15;
			jugada=95;
			
			siguientejugada();
		}
		if (juegoahora.equals(jug)) {
			comunes();
			// Random mode sets tipo to 2 explicitly, as dajugar does.
			tipo=2;
			maxpreg=10;
			tipodejuego.setText(R.string.jugar);	
			siguientejugada();
		}
		
		// Restores the info and next images that comprobarjugada replaced with votar and pez on
		// the result screen.
		info.setBackgroundDrawable(null);
		info.setBackgroundResource(R.drawable.info);
		siguiente.setBackgroundDrawable(null);
		siguiente.setBackgroundResource(R.drawable.siguiente);
		
		}	
	}
		

	 /**  boton no esta o no fue fuera de juego **/
	public void dicequeno(View view) {
		
		// Same as dicequesi but records answer 2.
		if (pantalla==3){			
			opcionelegida=2;
			laanimacion();	
		}
		
		// On the result screen this button is drawn as menu.
		if(pantalla==5){
			vaatras();	
		}
	}

	
	 /**  boton info: muestra la leyenda o, al final del juego, abre la ficha para votar **/
	public void dainfo(View view) {
		
		// The legend covers the solution until cierrainfo swaps them back.
		if(pantalla==4){
			leyenda.setVisibility(View.VISIBLE);
			lasolucion.setVisibility(View.GONE);			
		}		
		
		if(pantalla==5){			
			// On the result screen this button is drawn as votar and opens the app's store page.
			String goo ="https://play.google.com/store/apps/details?id=selrotix.offside";
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(goo)));	
			
		}
	
	}
	
	/** click cierra leyenda **/
		public void cierrainfo(View view) {
			// Reverses dainfo's pantalla 4 branch.
			leyenda.setVisibility(View.GONE);
			lasolucion.setVisibility(View.VISIBLE);
	
		}
		
		
	/** boton de flecha para ir pasando la siguiente jugada **/
		public void dasiguiente(View view) {
					
			// comprobarjugada moves to pantalla 5 on the last question, so this branch never asks
			// more than maxpreg plays.
			if(pantalla==4){
				siguiente.setVisibility(View.INVISIBLE);
				info.setVisibility(View.INVISIBLE);
				
				// Re-enables the answer buttons that laanimacion disabled.
				sifdj.setClickable(true);
				nofdj.setClickable(true);
				
				siguientejugada();			
			}
			
			if(pantalla==5){
				
				// On the result screen this button is drawn as pez and opens the developer's store
				// page.
				String goo ="https://play.google.com/store/apps/developer?id=Ejemplo+Desarrollador";
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(goo)));	
				
			}
			
		}
		
		
		
	/** animacion se ejecura al momento de dar si o no **/
		public void laanimacion() {
			
			// Disabling both buttons stops a second tap from starting another timer during the 4 s
			// animation. dasiguiente, comunes or the last-question branch of comprobarjugada
			// enable them again.
			sifdj.setClickable(false);
			nofdj.setClickable(false);
		
			ellinier.setVisibility(View.VISIBLE);
			// Read before the timer starts so the animation can match the expected answer.
			opcioncorrecta=Integer.parseInt(respcorrecta.getText().toString());
					
			if (opcioncorrecta == 1) {
				ellinier.setBackgroundResource(R.anim.fueradejuego);
			}	
			if (opcioncorrecta== 2) {
				ellinier.setBackgroundResource(R.anim.nofueradejuego);
			}
			// Starts the frame animation that was just set as the background.
			AnimationDrawable animator = (AnimationDrawable) ellinier.getBackground();
			animator.start();
		
			//Cuenta atras (4seg) para mostrar la solución despues de la animación
			cuentaatras = new CountDownTimer(4000, 1000) {
			
				public void onTick(long millisUntilFinished) {	
	       		}	
			public void onFinish() {
				if (opcioncorrecta == 1) {
					// The whistle sounds only when the play is offside, whatever the user
					// answered.
					pitido();
	       		}	
	       		comprobarjugada();			
			}
					 
			}.start();
				
		}
	
	/** cuando se escucha el pitido y se muestra que fue fuera de juego **/
	public void pitido(){		
		// Releasing the previous player first means at most one player is held. MediaPlayer.create
		// returns a prepared player, so start can follow directly.
		if (mp != null) {
			mp.release();}
				mp = MediaPlayer.create(Home.this, R.raw.pitidofueradejuego);//asignamos nuestro mp3
				mp.seekTo(0);//Decimos que queremos el inicio del audio
				mp.start();							
	}
	
	
	/** comprueba la respuesta elegida y pone los botones segun si fue correcta o no **/
	public void comprobarjugada(){
		
		// Replaces the play with its solution and explanation, then shows the next and info
		// buttons.
		lajugada.setVisibility(View.GONE);
		lasolucion.setVisibility(View.VISIBLE);
		explicacion.setVisibility(View.VISIBLE);
		ellinier.setVisibility(View.GONE);
		siguiente.setVisibility(View.VISIBLE);
		info.setVisibility(View.VISIBLE);
		
		// opcionelegida was set just before laanimacion, and respcorrecta has not changed since.
		opcioncorrecta=Integer.parseInt(respcorrecta.getText().toString());
			
		// Image suffixes: 1 marks the correct answer, 2 a wrong pick and 0 neutral. For example,
		// answering 2 when respcorrecta is 1 shows si1 and no2, while a correct pick lights only
		// the chosen button.
		if (opcioncorrecta == opcionelegida) {
			lasacertadas=lasacertadas+1;
			
			if (opcionelegida==1) {
			sifdj.setBackgroundDrawable(null);
			sifdj.setBackgroundResource(R.drawable.si1);}
			if (opcionelegida==2) {
			nofdj.setBackgroundDrawable(null);
			nofdj.setBackgroundResource(R.drawable.no1);}
		
		}else {
						
			if (opcionelegida==1) {
				sifdj.setBackgroundDrawable(null);
				sifdj.setBackgroundResource(R.drawable.si2);
				nofdj.setBackgroundDrawable(null);
				nofdj.setBackgroundResource(R.drawable.no1);}
				if (opcionelegida==2) {
				sifdj.setBackgroundDrawable(null);
				sifdj.setBackgroundResource(R.drawable.si1);
				nofdj.setBackgroundDrawable(null);
				nofdj.setBackgroundResource(R.drawable.no2);}
			
		}
		
		acertadas.setText("");
		// Running score, updated after every answer.
		acertadas.setText(lasacertadas+" "+getString(R.string.correctas));
		pantalla=4;
		
		/** +++++++++++++++++++++++++++++++++++++
		 * variable maxpreg -> nº de jugadas a realizar
		 * variable totales -> jugadas realizadas
		 * variable lasacertadas -> jugadas acertadas
		 * ***************************************/
		
		//cuando se cumplan el nº de jugadas establecidas muestra final
		if(totales==maxpreg){
			// On the last question, pantalla 5 gives all four buttons new roles: sifdj repeats the
			// game, nofdj goes to the menu, info opens the rating page and siguiente the developer
			// page. The answer buttons are enabled again for these roles.
			pantalla=5;
			explicacion.setVisibility(View.GONE);
			linearresultado.setVisibility(View.VISIBLE);
			 
			sifdj.setClickable(true);
			nofdj.setClickable(true);			
			
			sifdj.setBackgroundDrawable(null);
			sifdj.setBackgroundResource(R.drawable.repetir);
			nofdj.setBackgroundDrawable(null);
			nofdj.setBackgroundResource(R.drawable.menu);
			info.setBackgroundDrawable(null);
			info.setBackgroundResource(R.drawable.votar);
			siguiente.setBackgroundDrawable(null);
			siguiente.setBackgroundResource(R.drawable.pez);
			
			hajugado.setText(tipodejuego.getText().toString());
			// For example, 4 right out of 6 reads 4, the correctas string, the de string, then 6.
			resultado.setText(lasacertadas+" "+getString(R.string.correctas)+" "+getString(R.string.de)+" "+maxpreg);
			
			
			// End-of-game whistle, handled through the same player as pitido.
			if (mp != null) {
				mp.release();}
					mp = MediaPlayer.create(Home.this, R.raw.pitidofinal);//asignamos nuestro mp3
					mp.seekTo(0);//Decimos que queremos el inicio del audio
					mp.start();
			
		}
		
	}


	/**
	 * Returns to the menu from any other pantalla and restores the info and next images left by
	 * the result screen.
	 */
	public void vaatras(){
		
		// An answer still in its 4 s animation is dropped, so comprobarjugada never runs on the menu.
		if(cuentaatras != null)
		{
			cuentaatras.cancel();
		}
		
		lineargeneral.setBackgroundDrawable(null);
		lineargeneral.setBackgroundColor(getResources().getColor(R.color.verde));
		
		linearmenu.setVisibility(View.VISIBLE);
		scrollregla.setVisibility(View.GONE);
		
		masapps.setVisibility(View.VISIBLE);
		linearregla.setVisibility(View.VISIBLE);
		linearderepasar.setVisibility(View.VISIBLE);
		lineardejugar.setVisibility(View.VISIBLE);
	
		linearrepasar.setVisibility(View.GONE);
		linearjugar.setVisibility(View.GONE);
		
		info.setBackgroundDrawable(null);
		info.setBackgroundResource(R.drawable.info);
		siguiente.setBackgroundDrawable(null);
		siguiente.setBackgroundResource(R.drawable.siguiente);
		
		pantalla=1;
	    
	    // For users who have not rated, a one-in-five draw shows the rating dialog: nextInt(5)+1
	    // gives 1 to 5, and only 1 opens it.
	    if (havotado==1) {
			int generado=new Random().nextInt(5)+1;
			
			if (generado==1) {
				final AlertDialog.Builder dialogo1 = new AlertDialog.Builder(this);
		           dialogo1.setTitle(getString(R.string.votar));
		           dialogo1.setMessage(getString(R.string.paravotar));		           		          
		           // The dialog cannot be dismissed by back or an outside tap, so it closes only
		           // through its two buttons.
		           dialogo1.setCancelable(false);
		           
		           dialogo1.setPositiveButton(getString(R.string.si), new DialogInterface.OnClickListener() {
		               public void onClick(DialogInterface dialogo1, int id) {		            	  
		            	  String goo ="https://play.google.com/store/apps/details?id=selrotix.offside";
		       			  startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(goo)));
		            	   // Only the positive answer stores 2, so declining keeps the prompt
		            	   // possible on later returns to the menu.
		            	   havotado=2;
		            	   guardarvoto();
		               }
		           });
		         
		           dialogo1.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
		               public void onClick(DialogInterface dialogo1, int id) {		                
		                    dialogo1.cancel();
		               }
		           });
		          
		           dialogo1.show();
				
				
			}			
		}
	    
	}

	/** Guardar preferencia votar**/
	public void guardarvoto(){
	    // clear removes every key in the votar file before voto is written, and commit writes
	    // synchronously.
	    SharedPreferences.Editor Editorvotar = Datovotar.edit();
	    Editorvotar.clear();
	    Editorvotar.putString("voto",String.valueOf(havotado));
	    Editorvotar.commit();
	    
	} 
	
	/** sobreescribe boton hardware para que aparezca pantalla opcional **/
    
	@Override
    public void onBackPressed() {
		
		
		// On the menu, back goes to the launcher and finishes the activity; from any other
		// pantalla it returns to the menu.
		if(pantalla==1){
						
		    Intent intent = new Intent(Intent.ACTION_MAIN);
		    intent.addCategory(Intent.CATEGORY_HOME); 
		    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    
		    startActivity(intent);
		    finish();	 
		    		    		    
		    // finish only schedules destruction, so the views still exist for liberarmemoria to
		    // clear.
		    liberarmemoria();		    
		    
		    
		}else{			
			
			vaatras();
			
		}
		
	}
	
	
	/** Liberar memoria del movil al cerrar aplicacion **/
	public void liberarmemoria(){
		
		if(startcountdown != null)
		{
			// Cancelling the ad cooldown keeps its onFinish from calling crearadmob after the
			// activity has finished.
			startcountdown.cancel();
		}
		
		// Drops backgrounds and texts so the views stop holding their drawables and strings.
		masapps.setBackgroundDrawable(null);
		linearregla.setBackgroundDrawable(null);
		linearderepasar.setBackgroundDrawable(null);
        lineardejugar.setBackgroundDrawable(null);
        
        scrollregla.setBackgroundDrawable(null);
        regla.setText("");
        reglatexto.setText("");
        repasar.setText("");
        repasartexto.setText("");
        jugar.setText("");
        jugartexto.setText("");
        laregla.setText("");
        
        abalonparado.setBackgroundDrawable(null);
        abalonparado.setText("");
        saquepuerta.setBackgroundDrawable(null);
        saquepuerta.setText("");
        saqueesquina.setBackgroundDrawable(null);
        saqueesquina.setText("");
        saquebanda.setBackgroundDrawable(null);
        saquebanda.setText("");
        saquefalta.setBackgroundDrawable(null);
        saquefalta.setText("");
        posicionfuerajuego.setBackgroundDrawable(null);
        posicionfuerajuego.setText("");
        propiocampo.setBackgroundDrawable(null);
        propiocampo.setText("");
        respectobalon.setBackgroundDrawable(null);
        respectobalon.setText("");
        penultimoadversario.setBackgroundDrawable(null);
        penultimoadversario.setText("");
        participarjuegoactivo.setBackgroundDrawable(null);
        participarjuegoactivo.setText("");
        interferirjuego.setBackgroundDrawable(null);
        interferirjuego.setText("");
        interferiradversario.setBackgroundDrawable(null);
        interferiradversario.setText("");
        ganandoventaja.setBackgroundDrawable(null);
        ganandoventaja.setText("");
        linearjugar.setBackgroundDrawable(null);
        tipodejuego.setText("");
        total.setText("");
        acertadas.setText("");        
        lajugada.setBackgroundDrawable(null);
        lasolucion.setBackgroundDrawable(null);
        ellinier.setBackgroundDrawable(null);
        leyenda.setBackgroundDrawable(null);
        linearresultado.setBackgroundDrawable(null);
        hajugado.setText("");
        resultado.setText("");
        explicacion.setBackgroundDrawable(null);
        explicacion.setText("");
        info.setBackgroundDrawable(null);
        sifdj.setBackgroundDrawable(null);
        nofdj.setBackgroundDrawable(null);
        siguiente.setBackgroundDrawable(null);
             		
	}
	
	/** sobreescribe modo residente **/
	@Override
	public void onResume() {
		
		// The banner is shown and resumed along with the activity.
		super.onResume();
		if (adView != null) {
			adView.setVisibility(View.VISIBLE);
			adView.resume();
		}
	}

	@Override
	public void onPause() {
		
		// The banner is hidden and paused before the superclass pause, mirroring onResume.
		if (adView != null) {
			adView.setVisibility(View.INVISIBLE);
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		
		// Frees the banner and any whistle player still held.
		if (adView != null) {
			adView.destroy();
		}
		if (mp != null) {
			mp.release();
		}
		super.onDestroy();
	}

}
