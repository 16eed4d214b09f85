/*
 * Edits one stop of an operating scheme in a dialog: the stay time, the exception travel time, the
 * platform and the passenger type. doAfterCompose reads the leg, the stop and the caller's listbox
 * from the window arguments and fills the spinners, text box and radios. onClick$btnSalvar writes
 * the values to both the leg and the stop, refreshes the stop's row and the rows of every later
 * stop, then closes. Durations are stored as Dates offset from the DateUtil.getFecInicio base
 * instant, and a zero offset is stored as null.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.EsquemaTramo;
import com.lanbemex.ventaboletos.entidad.ParadaEsquema;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Label;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.api.Spinner;

@Controller("tiempoEstanciaEsquemaTramoController")
@Scope("prototype")
public class TiempoEstanciaEsquemaTramoController extends MyGenericForwardComposer{

	private static final long 	serialVersionUID 	= 1L;
	
	private Short sequenciaSize;
	
	private MyListbox esquemaTramoList;
	private EsquemaTramo esquemaTramo;
	private ParadaEsquema paradaEsquema;
	
	private Label lbTramo;
	
	private Spinner spHora;
	private Spinner spMinuto;
	
	private Spinner spHoraExcepcion;
	private Spinner spMinutoExcepcion;
	private Textbox txtPlataforma;

	private Radio sentado;
	private Radio emPe;
	private Radio ambos;
	private Radio naoVende;

	
	public Label getLbTramo() {
		return lbTramo;
	}

	public void setLbTramo(Label lbTramo) {
		this.lbTramo = lbTramo;
	}

	public EsquemaTramo getEsquemaTramo() {
		return esquemaTramo;
	}

	public void setEsquemaTramo(EsquemaTramo esquemaTramo) {
		this.esquemaTramo = esquemaTramo;
	}

	public ParadaEsquema getParadaEsquema() {
		return paradaEsquema;
	}

	public void setParadaEsquema(ParadaEsquema paradaEsquema) {
		this.paradaEsquema = paradaEsquema;
	}

	public Spinner getSpHora() {
		return spHora;
	}

	public void setSpHora(Spinner spHora) {
		this.spHora = spHora;
	}

	public Spinner getSpMinuto() {
		return spMinuto;
	}

	public void setSpMinuto(Spinner spMinuto) {
		this.spMinuto = spMinuto;
	}
	
	@SuppressWarnings("rawtypes")
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		// Callers must pass esquemaTramo, paradaEsquema and esquemaTramoList as window arguments,
		// because the code below uses all three without a null check.
		esquemaTramo = (EsquemaTramo)Executions.getCurrent().getArg().get("esquemaTramo");
		paradaEsquema = (ParadaEsquema)Executions.getCurrent().getArg().get("paradaEsquema");
		
		esquemaTramoList = (MyListbox)Executions.getCurrent().getArg().get("esquemaTramoList");
		
		String parada = paradaEsquema.getParada().getCveparada();
		
		lbTramo.setValue(parada);
		
		// A stored duration is turned into minutes since the base instant and then split into
		// hours and minutes. For example, 95 minutes gives 1 hour and 35 minutes.
		if(esquemaTramo.getTiempoEstancia() != null) {
			Calendar c = Calendar.getInstance();
			c.setTime(esquemaTramo.getTiempoEstancia());
			Long tempo = DateUtil.getElapsedMinutos(DateUtil.getFecInicio().getTime(),c.getTime());
			Long minutos = tempo%60;
			int horas = tempo.intValue()/60;
			
			spMinuto.setValue(minutos.intValue());
			spHora.setValue(horas);
		}
		
		if (esquemaTramo.getExcepcionRecorrido() != null) {
			Calendar c = Calendar.getInstance();
			c.setTime(esquemaTramo.getExcepcionRecorrido());
			Long tempo = DateUtil.getElapsedMinutos(DateUtil.getFecInicio().getTime(),c.getTime());
			Long minutos = tempo%60;
			int horas = tempo.intValue()/60;
			
			spMinutoExcepcion.setValue(minutos.intValue());
			spHoraExcepcion.setValue(horas);
		}
		
		// Codes map to radios by name: S to sentado, P to emPe, N to naoVende, and A or a blank
		// value to ambos. Any other code leaves every radio unchecked.
		if ("S".equals(esquemaTramo.getTipoPassagem())) {
			sentado.setChecked(true);
		}
		if ("P".equals(esquemaTramo.getTipoPassagem())) {
			emPe.setChecked(true);
		}
		if ("N".equals(esquemaTramo.getTipoPassagem())) {
			naoVende.setChecked(true);
		}
		else if (StringUtils.isBlank(esquemaTramo.getTipoPassagem()) || esquemaTramo.getTipoPassagem().equals("A")) {
			ambos.setChecked(true);
		}
		
		if (esquemaTramo.getPlataforma() != null) {
			txtPlataforma.setValue(esquemaTramo.getPlataforma());
		}
		
	}
	

    public void onClick$btnCerrar(Event ev){
        closeWindow();
    }

    public void onClick$btnSalvar(Event ev) {

    	Date dataHorInicioSistema = DateUtil.getFecInicio().getTime();
    	
    	// The stay time is only edited for stops after the first one, so the stop with sequence 1
    	// keeps its value.
    	if (!paradaEsquema.getNumsecuencia().equals(Short.valueOf("1"))) {
	    	Date tiempoEstancia = DateUtil.getFecInicio(spHora.getValue(), spMinuto.getValue()).getTime();
	    	// Spinners that give zero hours and zero minutes produce the base instant itself,
	    	// which is stored as null rather than as a zero duration.
	    	if (tiempoEstancia != null && (DateUtil.compareDate(tiempoEstancia, dataHorInicioSistema) == 0)) {
	    		esquemaTramo.setTiempoEstancia(null);
	    		paradaEsquema.setTiempoEstancia(null);
	    	}
	    	else {
		    	esquemaTramo.setTiempoEstancia(tiempoEstancia);
		    	paradaEsquema.setTiempoEstancia(tiempoEstancia);
	    	}
    	}

    	// An empty exception spinner counts as 0, so clearing both spinners removes the exception.
    	Date excepcionRecorrido = DateUtil.getFecInicio(spHoraExcepcion.getValue() == null ? 0: spHoraExcepcion.getValue(), spMinutoExcepcion.getValue() == null ? 0 : spMinutoExcepcion.getValue()).getTime();
    	if (excepcionRecorrido != null && (DateUtil.compareDate(excepcionRecorrido, dataHorInicioSistema) == 0)) {
    		esquemaTramo.setExcepcionRecorrido(null);
    		paradaEsquema.setExcepcionRecorrido(null);
    	}
    	else {
	    	esquemaTramo.setExcepcionRecorrido(excepcionRecorrido);
	    	paradaEsquema.setExcepcionRecorrido(excepcionRecorrido);
    	}
    	
    	String plataforma = txtPlataforma.getValue();
    	esquemaTramo.setPlataforma(plataforma);
    	paradaEsquema.setPlataforma(plataforma);
    	
    	// The radios are checked in order, and ambos is the fallback, so a value is always written
    	// even when no radio is set.
    	String tipoPassagem = null;
    	if (this.sentado.isChecked()) {
    		tipoPassagem = "S";
    	}
    	else if (this.emPe.isChecked()) {
    		tipoPassagem = "P";
    	}
    	else if (this.naoVende.isChecked()) {
    		tipoPassagem = "N";
    	}
    	else {
    		tipoPassagem = "A";
    	}
    	
    	esquemaTramo.setTipoPassagem(tipoPassagem);
    	paradaEsquema.setTipoPassagem(tipoPassagem);
    	
    	// Refreshes the edited stop's own row before the later stops are refreshed.
    	this.esquemaTramoList.updateItem(paradaEsquema);
    	
    	//se foi alterada a hora da estancia atualiza a hora de llegada das proximas paradas
    	for (Object o : esquemaTramoList.getListData()) {
    		ParadaEsquema pe = (ParadaEsquema)o;
    		// faz apenas para as proximas paradas
    		if (paradaEsquema.getNumsecuencia().shortValue() < pe.getNumsecuencia().shortValue())
        		this.esquemaTramoList.updateItem(pe);
    	}
    	
		closeWindow();
    }    
}
