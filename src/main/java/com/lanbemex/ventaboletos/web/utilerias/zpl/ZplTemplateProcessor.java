package com.lanbemex.ventaboletos.web.utilerias.zpl;

import com.lanbemex.ventaboletos.entidad.TrayectosExpresos;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Loads a ZPL template once and fills in {{KEY}} markers with plain text replacement.
 */
public class ZplTemplateProcessor {

	private final String templateContent;

	/**
	 * Constructor: carga la plantilla ZPL desde el classpath.
	 */
	public ZplTemplateProcessor(String templatePath) throws IOException {
		this.templateContent = loadTemplate(templatePath);
	}

	/**
	 * Carga el contenido de la plantilla ZPL desde el classpath.
	 */
	private String loadTemplate(String templatePath) throws IOException {
		// The path is resolved against the classpath root, for example "templates/despacho.zpl",
		// with no leading slash.
		InputStream inputStream = getClass().getClassLoader().getResourceAsStream(templatePath);
		if (inputStream == null) {
			throw new IOException("No se encontró la plantilla: " + templatePath);
		}

		BufferedReader reader = null;
		StringBuilder builder = new StringBuilder();

		try {
			// Lines are read as UTF-8 and each one gets "\n", so CRLF endings come out as LF and a
			// final newline is always added.
			reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				builder.append(line).append("\n");
			}
		} finally {
			if (reader != null) {
				reader.close();
			}
		}

		return builder.toString();
	}

	/**
	 * Reemplaza todos los {{CLAVES}} de la plantilla
	 * por los valores suministrados en 'placeholders'.
	 */
	public String fillTemplate(Map<String, String> placeholders) {
		String filled = this.templateContent;

		for (Map.Entry<String, String> entry : placeholders.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			// Entries with a null key or null value are skipped, so their markers stay literal in
			// the output.
			if (key != null && value != null) {
				String replaceMarker = "{{" + key + "}}";
				// Replaces every occurrence. Markers with no matching key remain as written, and
				// values are inserted without escaping.
				filled = filled.replace(replaceMarker, value);
			}
		}
		return filled;
	}

	/**
	 * The description must contain "-", for example "BOGOTA - MEDELLIN", or ruta[1] throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public Map<String, String> getData(TrayectosExpresos trayecto,String nombreEmpresa,Integer solicitudExpresoId){
		// .........:.CIUDAD ORIGEN - CIUDAD DESTINO....:.:
		String[] ruta = trayecto.getDescTrayecto().split("-");

		//2. Obtener fecha y hora actuales
		Date fechaActual =new Date();

		// 2.1 Fecha en formato: YYYY-MM-DD
		SimpleDateFormat formatoFecha = new SimpleDateFormat("yyyy-MM-dd");
		String fecha = formatoFecha.format(fechaActual); // "2025-01-13"

		// 2.2 Hora en formato 24h tipo HH:mm

		SimpleDateFormat formatoHora = new SimpleDateFormat("HH:mm");
		String hora = formatoHora.format(fechaActual); // "03:19" (por ejemplo)

		// 2.3 Combinar fecha y hora como en el ejemplo: "2025-01-13 03:19"
		StringBuilder sb =new StringBuilder();
		sb.append(fecha).append(" ").append(hora);
		String conductorCorto1 ="";
		String conductorCorto2 ="";
		if(trayecto.getConductor1() !=null){
			String[] conductor1 = trayecto.getConductor1().split(" ");
			// Keeps the first word only: "PEDRO LUIS GOMEZ" becomes "PEDRO".
			conductorCorto1 =conductor1[0];
		}
		if(trayecto.getConductor2() !=null){
			String[] conductor2 = trayecto.getConductor2().split(" ");
			conductorCorto2 =conductor2[0];
		}
		//formateo valor a pesos colombianos
		double valor =Double.parseDouble(trayecto.getValorTrayecto().toString());
		DecimalFormatSymbols symbols =new DecimalFormatSymbols(new Locale("es","CO"));
		symbols.setCurrencySymbol("$");
		symbols.setMonetaryDecimalSeparator(',');
		symbols.setGroupingSeparator('.');
		// The pattern has no decimals, so 850000.6 rounds half-even to "$850.001", grouped with
		// dots.
		DecimalFormat formatoCOP =new DecimalFormat("$#,##0",symbols);

		String valorFormateado =formatoCOP.format(valor);
		// Armado del mapa
		Map<String, String> data = new HashMap<>();
		data.put("EMPRESA",				nombreEmpresa == null ?"" : nombreEmpresa);
		data.put("ORIGEN",				ruta[0].trim());
		data.put("DESTINO",				ruta[1].trim());
		data.put("FECHAHORA",			sb.toString());     // Fecha+hora combinadas
		// TRAYECTOID and SOLICITUDID both take solicitudExpresoId; a null id throws.
		data.put("TRAYECTOID",			solicitudExpresoId.toString());
		data.put("SOLICITUDID",			solicitudExpresoId.toString());
		data.put("VIAJE",				"");
		data.put("VEHICULO",			"");
		data.put("CAPACIDAD",			"");    // Capacidad del vehículo
		// A null plate is stored as null, and fillTemplate then leaves {{PLACA}} unreplaced.
		data.put("PLACA",				trayecto.getNumPlaca());               // Placa
		data.put("HORA",				hora);                    // Hora sola
		data.put("HOJA_RUTA",			"");         // Hoja Ruta
		data.put("CONDUCTOR_1_COMPLETO",trayecto.getConductor1() !=null?trayecto.getConductor1() :"");
		data.put("CONDUCTOR_1_CORTO",	conductorCorto1);                  // Conductor 1
		data.put("CONDUCTOR_2_COMPLETO",trayecto.getConductor2() !=null?trayecto.getConductor2() :"");
		data.put("CONDUCTOR_2_CORTO",	conductorCorto2);                   // Conductor 2
		data.put("DESPACHADOR",			"");                    // Despachador

		data.put("VALOR", 				valorFormateado);
		return data;
	}

	/**
	 * Método de ejemplo de uso.
	 */
	public static void main(String[] argv) {

		// 1. Ejemplo de datos a reemplazar.
		Map<String, String> data = new HashMap<String, String>();
		data.put("EMPRESA", 			"Transportes Ejemplo");
		data.put("ORIGEN", 				"Bogota");
		data.put("DESTINO", 			"EXPR");
		data.put("FECHAHORA", 			"2025-01-13 03:19");
		data.put("TRAYECTOID", 			"5947");
		data.put("SOLICITUDID", 		"5946");
		data.put("VIAJE", 				"3EX044");
		data.put("VEHICULO", 			"3806");
		data.put("CAPACIDAD", 			"21");
		data.put("PLACA", 				"WPT182");
		data.put("HORA", 				"04:00");
		data.put("HOJA_RUTA", 			"1572265");
		data.put("CONDUCTOR_1_COMPLETO",	"PEDRO LUIS GOMEZ RIVAS");
		data.put("CONDUCTOR_1_CORTO", 	"PEDRO LUIS");
		data.put("CONDUCTOR_2_COMPLETO",	"");
		data.put("CONDUCTOR_2_CORTO", 	"");
		data.put("DESPACHADOR", 		"usr001");
		// Para un valor como "COP: $850,000"
		// pondremos "$850,000"
		data.put("VALOR", 				"$850,000");
		try {
			// 2. Cargar plantilla desde el classpath
			ZplTemplateProcessor processor = new ZplTemplateProcessor("templates/despacho.zpl");

			// 3. Reemplazar las claves
			String zplFinal = processor.fillTemplate(data);

			// 4. Imprimir el ZPL final en consola (podrías mandarlo a la impresora).
			System.out.println(zplFinal);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
