/*
 * Fills one ZK list row for each EsquemaCorrida search result. With no position array, render
 * writes a fixed layout of fifteen columns in order. With one, render asks buscarListCell for each
 * requested column number, and that method also offers column 16, an estimated arrival time built
 * from the run's segments and TramoServicioService. Several columns show "-" for missing values
 * instead of failing. The run is stored on the row under "data" at the end.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.EsquemaTramo;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.TramoServicio;
import com.lanbemex.ventaboletos.service.TramoServicioService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.StringHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * 
 * 
 * CLASSE PARA RENDERIZAÇÃO DE RESULTADO DE PESQUISA DE ESQUEMA CORRIDA
 *
 */
public class RenderConfiguracionCorrida implements ListitemRenderer {

	/**
	 * Column numbers to render, in display order. Null selects the fixed fifteen-column layout in
	 * render, so position 16 can only be reached through this array.
	 */
	private Integer[] posicoes = null;
	/**
	 * Pattern of day, month and two-digit year, used for the validity start and end columns.
	 */
	private SimpleDateFormat dt = new SimpleDateFormat("dd/MM/yy");
	/**
	 * Used only by column 16, to look up the default travel time of each segment for the run's
	 * service class. The no-argument constructor leaves it null, so that constructor cannot be
	 * combined with position 16.
	 */
	private TramoServicioService tramoServicioService;
	
	public RenderConfiguracionCorrida(Integer[] posicoes, TramoServicioService tramoServicioService) {
		this.posicoes = posicoes;
		this.tramoServicioService = tramoServicioService;
	}

	public RenderConfiguracionCorrida() {
	}

	/**
	 * Each cell joins the row through setParent, so the order of these statements is the order of
	 * the columns and has to match the list header.
	 */
	public void render(Listitem lstm, Object o) throws Exception {
		EsquemaCorrida corrida = (EsquemaCorrida) o;
		if (posicoes != null) {
			for (Integer posicao : posicoes) {
				// buscarListCell returns null for a number outside 1 to 16, and setParent on it
				// would then fail, so every entry must be a known column.
				Listcell lc = buscarListCell(posicao, corrida);
				lc.setParent(lstm);
			}
		} else {
			
			
			Listcell lc = new Listcell(corrida.getEsquemacorridaId().toString());
			lc.setParent(lstm);
			
			lc = new Listcell(corrida.getNumCorrida().toString());
			lc.setParent(lstm);
			
			// Both validity dates come from the operational schema, and these columns have no
			// guard, so a run without one throws here.
			lc = new Listcell(dt.format(corrida.getEsquemaOperacional().getFecniciovigencia()));
			lc.setParent(lstm);
			
			
			lc = new Listcell(dt.format(corrida.getEsquemaOperacional().getFecfinvigencia()));
			lc.setParent(lstm);
			
			
			// Departure is shown as hours and minutes on a 24-hour clock, with a dash when unset.
			if (corrida.getHorasalida() == null) {
				lc = new Listcell("-");
				lc.setParent(lstm);
			} else {
				SimpleDateFormat hr = new SimpleDateFormat("HH:mm");
				lc = new Listcell(hr.format(corrida.getHorasalida()));
				lc.setParent(lstm);
			}
			
			lc = new Listcell(corrida.getRuta().getDescruta() == null ? "-" : corrida.getRuta().getDescruta());
			lc.setParent(lstm);
			
			lc = new Listcell(corrida.getRuta().getNumRuta() == null ? "-" : corrida.getRuta().getNumRuta());
			lc.setParent(lstm);
			
			// The direction column shows the localized label for the outbound or the return route.
			lc = new Listcell(corrida.getRuta().getIndSentidoIda() ? 
					Labels.getLabel("editarCatalogoDeRutaController.radIda.value") : Labels.getLabel("editarCatalogoDeRutaController.radVolta.value"));
			lc.setParent(lstm);

			
			lc = new Listcell(corrida.getMarca().getDescmarca() == null ? "-" : corrida.getMarca().getDescmarca());
			lc.setParent(lstm);
			
			// Builds the days column from one two-character slot per weekday, Monday to Sunday: a
			// letter when that day's flag is set, a dash otherwise. A run on Monday only shows "S
			// - - - - - - ".
			String l = corrida.getIndlunes() == Boolean.TRUE ? "S " : "- ";
			String ma = corrida.getIndmartes() == Boolean.TRUE ? "T " : "- ";
			String mi = corrida.getIndmiercoles() == Boolean.TRUE ? "Q " : "- ";
			String j = corrida.getIndjueves() == Boolean.TRUE ? "Q " : "- ";
			String v = corrida.getIndviernes() == Boolean.TRUE ? "S " : "- ";
			String s = corrida.getIndsabado() == Boolean.TRUE ? "S " : "- ";
			String d = corrida.getInddomingo() == Boolean.TRUE ? "D " : "- ";
			
			lc = new Listcell(l + ma + mi + j + v + s + d);
			lc.setParent(lstm);
			
			
					
			
			// Each of these four lookups catches any exception, so a missing class, company or
			// operating role yields "-" for that cell and the rest of the row still renders.
			try {
				lc = new Listcell(corrida.getClaseServicio().getDescclase() == null ? "-" : corrida.getClaseServicio().getDescclase());
				lc.setParent(lstm);
			} catch (Exception e) {
				lc = new Listcell("-");
				lc.setParent(lstm);
			}
			try {
				lc = new Listcell(corrida.getEmpresa().getNombempresa() == null ? "-" : corrida.getEmpresa().getNombempresa());
				lc.setParent(lstm);
			} catch (Exception e) {
				lc = new Listcell("-");
				lc.setParent(lstm);
			}
			
			try {
				lc = new Listcell(corrida.getEmpresa1().getNombempresa() == null ? "-" : corrida.getEmpresa1().getNombempresa());
				lc.setParent(lstm);
			} catch (Exception e) {
				lc = new Listcell("-");
				lc.setParent(lstm);
			}
			try {
				lc = new Listcell(corrida.getRolOperativo().getDescroloperativo() == null ? "-" : corrida.getRolOperativo().getDescroloperativo());
				lc.setParent(lstm);
			} catch (Exception e) {
				lc = new Listcell("-");
				lc.setParent(lstm);
			}
			
			// A null status shows a dash, L and A map to their names, and every other code,
			// unknown ones included, shows CANCELADA.
			if (corrida.getStatusCorrida() == null) {
				lc = new Listcell("-");
				lc.setParent(lstm);
			}else if (corrida.getStatusCorrida().equals("L")) {
				lc = new Listcell("LATENTE");
				lc.setParent(lstm);
			}
			else if (corrida.getStatusCorrida().equals("A")) {
				lc = new Listcell("AUTORIZADA");
				lc.setParent(lstm);
			}
			else  {
				lc = new Listcell("CANCELADA");
				lc.setParent(lstm);
			}
	
		}
		// Keeps the run on the row so code handling a selection can recover it from the Listitem.
		lstm.setAttribute("data", corrida);
	}



	/**
	 * Builds a single cell for one column number. Cases 1 to 15 repeat the fixed layout of render,
	 * and case 16 computes an arrival time.
	 */
	@SuppressWarnings("deprecation")
	private Listcell buscarListCell(Integer posicao, EsquemaCorrida corrida) {

		
		Listcell lc = null;
		
		switch (posicao) {
		case 1:
			lc = new Listcell(corrida.getEsquemacorridaId().toString());
			break;

		case 2:
			lc = new Listcell(corrida.getNumCorrida().toString());
			break;
			
		case 3:
			lc = new Listcell(dt.format(corrida.getEsquemaOperacional().getFecniciovigencia()));
			break;
			
		case 4:
			lc = new Listcell(dt.format(corrida.getEsquemaOperacional().getFecfinvigencia()));
			break;
		case 5:
			if (corrida.getHorasalida() == null) {
				lc = new Listcell("-");
			} else {
				SimpleDateFormat hr = new SimpleDateFormat("HH:mm");
				lc = new Listcell(hr.format(corrida.getHorasalida()));
			}
			break;
		case 6:
			lc = new Listcell(corrida.getRuta().getDescruta() == null ? "-" : corrida.getRuta().getDescruta());
			break;
		case 7:
			lc = new Listcell(corrida.getRuta().getNumRuta() == null ? "-" : corrida.getRuta().getNumRuta());
			break;
		case 8:
			lc = new Listcell(corrida.getRuta().getIndSentidoIda() ? 
					Labels.getLabel("editarCatalogoDeRutaController.radIda.value") : Labels.getLabel("editarCatalogoDeRutaController.radVolta.value"));
			break;
		case 9:
			lc = new Listcell(corrida.getMarca().getDescmarca() == null ? "-" : corrida.getMarca().getDescmarca());
			break;
		case 10:
			String l = corrida.getIndlunes() == Boolean.TRUE ? "S " : "- ";
			String ma = corrida.getIndmartes() == Boolean.TRUE ? "T " : "- ";
			String mi = corrida.getIndmiercoles() == Boolean.TRUE ? "Q " : "- ";
			String j = corrida.getIndjueves() == Boolean.TRUE ? "Q " : "- ";
			String v = corrida.getIndviernes() == Boolean.TRUE ? "S " : "- ";
			String s = corrida.getIndsabado() == Boolean.TRUE ? "S " : "- ";
			String d = corrida.getInddomingo() == Boolean.TRUE ? "D " : "- ";
			lc = new Listcell(l + ma + mi + j + v + s + d);
			break;
		case 11:
			try {
				lc = new Listcell(corrida.getClaseServicio().getDescclase() == null ? "-" : corrida.getClaseServicio().getDescclase());
			} catch (Exception e) {
				lc = new Listcell("-");
			}
			break;
		case 12:
			try {
				lc = new Listcell(corrida.getEmpresa().getNombempresa() == null ? "-" : corrida.getEmpresa().getNombempresa());
			} catch (Exception e) {
				lc = new Listcell("-");
			}
			break;
		case 13:
			try {
				lc = new Listcell(corrida.getEmpresa1().getNombempresa() == null ? "-" : corrida.getEmpresa1().getNombempresa());
			} catch (Exception e) {
				lc = new Listcell("-");
			}
			break;

		case 14:
			try {
				lc = new Listcell(corrida.getRolOperativo().getDescroloperativo() == null ? "-" : corrida.getRolOperativo().getDescroloperativo());
			} catch (Exception e) {
				lc = new Listcell("-");
			}
			break;

		case 15:
			if (corrida.getStatusCorrida() == null) {
				lc = new Listcell("-");
			}else if (corrida.getStatusCorrida().equals("L")) {
				lc = new Listcell("LATENTE");
			}
			else if (corrida.getStatusCorrida().equals("A")) {
				lc = new Listcell("AUTORIZADA");
			}
			else  {
				lc = new Listcell("CANCELADA");
			}
			break;

			case 16:

				// Column 16 starts from the departure time, so without one the cell stays blank.
				Date horaSaida = corrida.getHorasalida();

				if (horaSaida == null) {
					lc = new Listcell("");
					break;

				} 

				List<EsquemaTramo> lsEsquemaTramo = corrida.getEsquemaTramoList();
				// Sorts the run's own segment list in place by the natural order of EsquemaTramo,
				// so that times are added in route order.
				Collections.sort(lsEsquemaTramo);

				ClaseServicio clase = corrida.getClaseServicio();

				Calendar c = Calendar.getInstance();
				c.setTime(horaSaida);

				// Only the hour and minute of the departure are used; its date part is ignored.
				long minutosPartida = c.get(Calendar.MINUTE);
				int horaPartida = c.get(Calendar.HOUR_OF_DAY);
				Long tempoLocalidade = Long.valueOf(0);

				for (int i = 0; i < lsEsquemaTramo.size(); i++) {

					EsquemaTramo rs = lsEsquemaTramo.get(i);

					if (rs.getActivo()) {

						Tramo tramo = rs.getTramo();

						Date tiempoEstancia = null;
						// The first segment's dwell time is skipped, so only stops after departure
						// add waiting time.
						if (i != 0 && i != lsEsquemaTramo.size()) {
							tiempoEstancia = lsEsquemaTramo.get(i).getTiempoEstancia();
						}
						Date excepcionRecorrido = null;
						if (i != lsEsquemaTramo.size()) {
							excepcionRecorrido = lsEsquemaTramo.get(i).getExcepcionRecorrido();
						} 
						Date defautRecorrido = null;

						if (clase != null) {
							// Fetches the default travel time for this segment and class, and the
							// first match is used. Without a class, or with no match, it stays
							// null. This makes one service call per active segment for each
							// rendered row.
							List<TramoServicio> lsTramoServicio = this.tramoServicioService.buscarPorTramoServico(tramo, clase);
							if (i != lsEsquemaTramo.size() && !lsTramoServicio.isEmpty()) {
								defautRecorrido = lsTramoServicio.get(0).getTiemporecorrido();
							}
						}

						Long tempoPadrao = Long.valueOf(0);
						Long tempoParada = Long.valueOf(0);

						// An exception travel time takes precedence over the default. With
						// neither, the segment adds only its dwell time.
						if (excepcionRecorrido != null) {
							tempoPadrao = getMinutos(excepcionRecorrido);
						} else if (defautRecorrido != null) {
							tempoPadrao = getMinutos(defautRecorrido);
						}

						if (tiempoEstancia != null) {
							tempoParada = getMinutos(tiempoEstancia);
						}

						// Inactive segments are skipped entirely and add nothing to the total.
						tempoLocalidade += (tempoPadrao + tempoParada);

					}
				}

				// Worked example: departure 22:50 with 95 accumulated minutes gives 1 + 22 = 23
				// hours and 35 + 50 = 85 minutes. The next loop turns that into 24:25, and the one
				// after it into 0:25.
				int horasLocalidade = (tempoLocalidade.intValue() / 60) + horaPartida;
				long minutosLocalidade = (tempoLocalidade % 60) + minutosPartida;

				while (minutosLocalidade >= 60) {
					horasLocalidade += 1;
					minutosLocalidade -= 60;
				}

				// Wraps past midnight and discards the day count.
				while (horasLocalidade >= 24) {
					horasLocalidade -= 24;
				}

				// A result of exactly 0:00 is shown as a blank cell, the same as a missing
				// departure.
				if (horasLocalidade == 0 && minutosLocalidade == 0) {
					lc = new Listcell("");
					break;

				} else {
					String sMinutos = String.valueOf(minutosLocalidade);
					// Minutes are padded to two digits and hours are not, giving for example
					// "7:05".
					lc= new Listcell(horasLocalidade + ":" + StringHelper.preencherZeroEsquerda(sMinutos, 2));
					break;
				}
				
		}
		return lc;
	}
	
    /**
     * Turns a duration held as a Date into minutes by counting the minutes elapsed from the
     * DateUtil.getFecInicio() reference to that time.
     */
    private Long getMinutos(Date data) {
        
    	Calendar c = Calendar.getInstance();
        c.setTime(data);
        
        return DateUtil.getElapsedMinutos(DateUtil.getFecInicio().getTime(), c.getTime());

    }
   

}
