/*
 * Fills one ZK list row for each ParadaEsquema stop: sequence, stop name, dwell time, default
 * travel time, estimated arrival, exception travel time, platform and passage type. Durations are
 * Dates measured in minutes from the DateUtil.getFecInicio() reference and shown as h:mm. The
 * arrival column adds up the times of stops already rendered in the same Listbox, read back
 * through the "data" attribute each row stores. Rows of lower sequence therefore have to be
 * rendered first, and the departure has to be set beforehand through the constructor or
 * alterarDataPartida.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ParadaEsquema;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.StringHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.zkoss.zul.Listbox;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * 
 * 
 * CLASSE PARA RENDERIZACAO DE AS PARADAS DA CORRIDA E TRAMO CORRESPONDENTE
 *
 */
public class RenderConfiguracionCorridaTramo  implements ListitemRenderer {

	/**
	 * Reference moment taken once, at construction. A duration equal to it counts as zero and is
	 * shown blank.
	 */
	private Date dataHorInicioSistema = DateUtil.getFecInicio().getTime();
	/**
	 * Departure is 0:00 until a time is supplied.
	 */
	private long minutosPartida = 0l;
	private int horaPartida = 0;
	
	public RenderConfiguracionCorridaTramo(){}

	public RenderConfiguracionCorridaTramo(Date tempoPartida) {
		alterarDataPartida(tempoPartida);
	}
	
	/**
	 * A null time leaves the previous departure unchanged. Only hour and minute are kept.
	 */
	public void alterarDataPartida(Date tempoPartida) {

		if (tempoPartida != null) {
			Calendar c = Calendar.getInstance();
			c.setTime(tempoPartida);
			this.horaPartida = c.get(Calendar.HOUR_OF_DAY);
			this.minutosPartida = c.get(Calendar.MINUTE);			
		}
	}

	
	public void render(Listitem lstm, Object o) throws Exception {
		ParadaEsquema pe = (ParadaEsquema) o;
		Listcell lc = new Listcell(pe.getNumsecuencia().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(pe.getParada().getDescparada());
		lc.setParent(lstm);
		
		if (pe.getTiempoEstancia() == null) {
			lc = new Listcell("");
		} else if (DateUtil.compareDate(pe.getTiempoEstancia(), dataHorInicioSistema) == 0) {
			lc = new Listcell("");
		} else {
			Calendar c = Calendar.getInstance();
			c.setTime(pe.getTiempoEstancia());
			
			Long tempo = DateUtil.getElapsedMinutos(DateUtil.getFecInicio().getTime(), c.getTime());
	
			// Splits the minutes into hours and minutes without wrapping at 24, so 135 minutes
			// shows as 2:15.
			long minutos = tempo.longValue() % 60;
			int horas = tempo.intValue() / 60;
			
			String sMinutos = String.valueOf(minutos);
	
			lc = new Listcell(horas + ":" + (sMinutos.length() < 2 ? "0" + sMinutos : sMinutos));
		}
		lc.setParent(lstm);
		
		// The default travel time has no zero check, so zero shows as 0:00.
		if (pe.getPadraoRecorrido() == null) {
			lc = new Listcell("");
		}  else {
			Calendar c = Calendar.getInstance();
			c.setTime(pe.getPadraoRecorrido());
			Long tempo = DateUtil.getElapsedMinutos(DateUtil.getFecInicio().getTime(), c.getTime());	
			long minutos = tempo.longValue() % 60;
			int horas = tempo.intValue() / 60;
			String sMinutos = String.valueOf(minutos);
			lc = new Listcell(horas + ":" + (sMinutos.length() < 2 ? "0" + sMinutos : sMinutos));
		}
		
		lc.setParent(lstm);
				
		List<Listitem> itens = ((Listbox) lstm.getParent()).getItems();
		ParadaEsquema parada;
		
		Long tempoLocalidade = Long.valueOf(0);
		
		// The first stop adds nothing, so its arrival is the departure time itself.
		if (pe.getNumsecuencia().shortValue() != 1) {
		
			for (Listitem item : itens) {

				
					// Reads the stop stored by an earlier render call. The first row not yet
					// rendered ends the sum.
					parada = (ParadaEsquema) item.getAttributes().get("data");
					
					
					if (parada == null) {
						break;
					}
					
					
					// Only stops earlier in sequence count. Each adds its travel time, exception
					// before default, plus its dwell time.
					if (parada != null && parada.getNumsecuencia().intValue() < pe.getNumsecuencia().intValue()) {

						Long tempoPadrao = Long.valueOf(0);
						Long tempoParada = Long.valueOf(0);
						
						if (parada.getExcepcionRecorrido() != null) {
							tempoPadrao = getMinutos(parada.getExcepcionRecorrido());
						} else if (parada.getPadraoRecorrido() != null){
							tempoPadrao = getMinutos(parada.getPadraoRecorrido());
						}
						
						if (parada.getTiempoEstancia() != null) {
							tempoParada = getMinutos(parada.getTiempoEstancia());
						} 						

						tempoLocalidade += (tempoPadrao + tempoParada);
						
					}
			}
		}
		
        // Carries minutes into hours and wraps at 24, as in the run renderer. Departure 8:40 plus
        // 50 minutes gives 8 hours and 90 minutes, which becomes 9:30.
        int horasLocalidade = (tempoLocalidade.intValue() / 60) + horaPartida;
        long minutosLocalidade = (tempoLocalidade % 60) + minutosPartida;
        
        while (minutosLocalidade >= 60) {
        	horasLocalidade += 1;
        	minutosLocalidade -= 60;
        }
        
        while (horasLocalidade >= 24) {
        	horasLocalidade -= 24;
        }
        
        // An arrival of exactly midnight is shown blank.
        if (horasLocalidade == 0 && minutosLocalidade == 0) {
        	lc = new Listcell("");
        	
        } else {
        	String sMinutos = String.valueOf(minutosLocalidade);
        	lc = new Listcell(horasLocalidade + ":" + StringHelper.preencherZeroEsquerda(sMinutos, 2));        	
        }
		
        lc.setParent(lstm);
		
		// The exception travel time is blank when null or zero, otherwise shown as h:mm.
		if (pe.getExcepcionRecorrido() == null) {
			
			lc = new Listcell("");
			
		} else if (DateUtil.compareDate(pe.getExcepcionRecorrido(), dataHorInicioSistema) == 0) {
			lc = new Listcell("");
		} else {
			Calendar c = Calendar.getInstance();
			c.setTime(pe.getExcepcionRecorrido());
			Long tempo = DateUtil.getElapsedMinutos(DateUtil.getFecInicio().getTime(), c.getTime());
			long minutos = tempo.longValue() % 60;
			int horas = tempo.intValue() / 60;
			String sMinutos = String.valueOf(minutos);
			lc = new Listcell(horas + ":" + (sMinutos.length() < 2 ? "0" + sMinutos : sMinutos));
		}
		
		lc.setParent(lstm);
				
		lc = new Listcell(pe.getPlataforma());
		lc.setParent(lstm);
		
		lc = new Listcell(pe.getTipoPassagem());
		lc.setParent(lstm);
		
		// Later rows in the same Listbox read this to build their arrival times.
		lstm.setAttribute("data", pe);
	}
	
    private Long getMinutos(Date data) {
        
    	Calendar c = Calendar.getInstance();
        c.setTime(data);
        
        return DateUtil.getElapsedMinutos(DateUtil.getFecInicio().getTime(), c.getTime());

    }
   

}
