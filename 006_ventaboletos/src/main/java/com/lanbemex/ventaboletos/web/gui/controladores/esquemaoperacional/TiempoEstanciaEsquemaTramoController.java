/*
 * Edits one stop of a scheme in a modal window: dwell time, route exception time, platform and
 * passenger type. doAfterCompose reads the segment, the stop, the caller's listbox and the stop
 * count from the window arguments. It locks fields for the first and last stop and shows stored
 * times as hours and minutes counted from DateUtil.getFecInicio. onClick$btnSalvar writes the
 * values back to both the segment and the stop. It then redraws the edited row and every later row
 * in the caller's listbox.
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
public class TiempoEstanciaEsquemaTramoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	/**
	 * Number of stops in the scheme, passed in by the opener; a stop whose sequence equals it is
	 * treated as the last.
	 */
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

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		esquemaTramo = (EsquemaTramo) Executions.getCurrent().getArg().get("esquemaTramo");
		paradaEsquema = (ParadaEsquema) Executions.getCurrent().getArg().get("paradaEsquema");
		esquemaTramoList = (MyListbox) Executions.getCurrent().getArg().get("esquemaTramoList");
		sequenciaSize = (Short) Executions.getCurrent().getArg().get("sequenciaSize");

		// On the first stop (sequence 1) the dwell time cannot be edited, but the platform can.
		if(paradaEsquema.getNumsecuencia().equals(Short.valueOf("1"))) {
			spHora.setDisabled(true);
			spMinuto.setDisabled(true);
			txtPlataforma.setDisabled(false);
		}

		// On the last stop dwell time and platform are all locked. With a single stop both checks
		// match, and this one wins for the platform box.
		if(paradaEsquema.getNumsecuencia().equals(sequenciaSize)) {
			spHora.setDisabled(true);
			spMinuto.setDisabled(true);
			txtPlataforma.setDisabled(true);
		}

		String parada = paradaEsquema.getParada().getCveparada();
		lbTramo.setValue(parada);
		
		if (esquemaTramo.getTiempoEstancia() != null) {
			Calendar c = Calendar.getInstance();
			c.setTime(esquemaTramo.getTiempoEstancia());
			
			// Stored times are offsets from the DateUtil base moment, so the elapsed minutes are
			// split into hours and minutes: 95 minutes shows as 1 hour and 35 minutes.
			Long tempo = DateUtil.getElapsedMinutos(DateUtil.getFecInicio().getTime(), c.getTime());
			
			Long minutos = tempo % 60;
			int horas = tempo.intValue() / 60;
			spMinuto.setValue(minutos.intValue());
			spHora.setValue(horas);
		}
		
		if (esquemaTramo.getExcepcionRecorrido() != null) {
			Calendar c = Calendar.getInstance();
			c.setTime(esquemaTramo.getExcepcionRecorrido());
			
			Long tempo = DateUtil.getElapsedMinutos(DateUtil.getFecInicio().getTime(), c.getTime());
			
			Long minutos = tempo % 60;
			int horas = tempo.intValue() / 60;
			spMinutoExcepcion.setValue(minutos.intValue());
			spHoraExcepcion.setValue(horas);
		}
		
		// "S" ticks sentado, "P" ticks emPe, and blank or "A" ticks ambos. Any other value leaves
		// the radios as the page set them.
		if("S".equals(esquemaTramo.getTipoPassagem())){
			sentado.setChecked(true);
		}
		
		if("P".equals(esquemaTramo.getTipoPassagem())){
			emPe.setChecked(true);
		} else if(StringUtils.isBlank(esquemaTramo.getTipoPassagem()) || esquemaTramo.getTipoPassagem().equals("A")){
			ambos.setChecked(true);
		}
		
		if(esquemaTramo.getPlataforma() != null){
			txtPlataforma.setValue(esquemaTramo.getPlataforma());
		}
	}

	public void onClick$btnCerrar(Event ev) {
		closeWindow();
	}

	public void onClick$btnSalvar(Event ev) {

		Date dataHorInicioSistema = DateUtil.getFecInicio().getTime();
		// The first stop's dwell time is never written, which matches its disabled spinners.
		if(!paradaEsquema.getNumsecuencia().equals(Short.valueOf("1"))) {
			Date tiempoEstancia = DateUtil.getFecInicio(spHora.getValue(), spMinuto.getValue()).getTime();
			// A time equal to the base, that is 0 hours and 0 minutes, is stored as null rather
			// than as a zero offset.
			if (tiempoEstancia != null && DateUtil.compareDate(tiempoEstancia, dataHorInicioSistema) == 0) {
				esquemaTramo.setTiempoEstancia(null);
				paradaEsquema.setTiempoEstancia(null);
			} else {
				esquemaTramo.setTiempoEstancia(tiempoEstancia);
				paradaEsquema.setTiempoEstancia(tiempoEstancia);
			}
		}
		
		// Empty exception spinners count as 0, so clearing both boxes stores null through the base
		// comparison below.
		Date excepcionRecorrido = DateUtil.getFecInicio(spHoraExcepcion.getValue() == null ? 0 : spHoraExcepcion.getValue(), 
														spMinutoExcepcion.getValue() == null ? 0 : spMinutoExcepcion.getValue()).getTime();
		if (excepcionRecorrido != null && DateUtil.compareDate(excepcionRecorrido, dataHorInicioSistema) == 0) {
			esquemaTramo.setExcepcionRecorrido(null);
			paradaEsquema.setExcepcionRecorrido(null);
		} else {
			esquemaTramo.setExcepcionRecorrido(excepcionRecorrido);
			paradaEsquema.setExcepcionRecorrido(excepcionRecorrido);
		}

		// Platform and passenger type are not saved for the last stop.
		if (!paradaEsquema.getNumsecuencia().equals(sequenciaSize)) {

			String plataforma = txtPlataforma.getValue();
			esquemaTramo.setPlataforma(plataforma);
			paradaEsquema.setPlataforma(plataforma);
			
			String tipoPassagem;
			if(sentado.isChecked()) {
				tipoPassagem = "S";
			} else if(emPe.isChecked()) {
				tipoPassagem = "P";
			} else {
				// With neither sentado nor emPe ticked, the stop is saved as "A".
				tipoPassagem = "A";
			}
			esquemaTramo.setTipoPassagem(tipoPassagem);
			paradaEsquema.setTipoPassagem(tipoPassagem);
		}

		esquemaTramoList.updateItem(paradaEsquema);
		// Stops with a higher sequence than the edited one are redrawn as well.
		for (Object o : esquemaTramoList.getListData()) {
			ParadaEsquema pe = (ParadaEsquema) o;
			if (paradaEsquema.getNumsecuencia() < pe.getNumsecuencia())
				esquemaTramoList.updateItem(pe);
		}

		closeWindow();
	}
}
