package selrotix.offside;

import android.content.res.Resources;
import android.widget.TextView;

/** rellena la jugada, la solucion, la explicacion y la respuesta correcta (1 si, 2 no) de la jugada 1 a 110 **/
public class JugadasOrdenadas {

	public void ordenadas(TextView lajugada, TextView lasolucion, TextView explicacion,
			TextView respcorrecta, int jugada) {

		Resources res = lajugada.getResources();
		// Plays are numbered from 1, so play 1 reads index 0; a number outside 1 to the array
		// length throws.
		String texto = res.getStringArray(R.array.jugadas)[jugada - 1];
		String respuesta = res.getStringArray(R.array.respuestas)[jugada - 1];

		lajugada.setText(texto);
		// la solucion es la misma jugada sobre el color que indica la leyenda
		lasolucion.setText(texto);
		// Only "1" gets the offside color.
		lasolucion.setBackgroundResource(respuesta.equals("1") ? R.color.fuera : R.color.nofuera);
		explicacion.setText(res.getStringArray(R.array.explicaciones)[jugada - 1]);
		respcorrecta.setText(respuesta);
	}
}
