/*
 * Edits the toll booths (CasetaPeaje) on one segment of a route: the segment that leaves the
 * chosen origin stop. The opener passes the origin and destination stops, the route's ordered
 * segments, its stop list, its listbox and the booths currently shown. The add and remove buttons
 * change only this dialog's listbox and two pending lists. Saving first deletes the stored links
 * of the removed booths and then stores the new RutaCaseta links. After that it rebuilds the
 * shared stop list from every segment, with booths, time and distance, and hands it back to the
 * opener's listbox.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.CasetaPeaje;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.ParadaSecuencia;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.RutaCaseta;
import com.lanbemex.ventaboletos.entidad.RutaSecuencia;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.TramoServicio;
import com.lanbemex.ventaboletos.entidad.Via;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.CasetaPeajeService;
import com.lanbemex.ventaboletos.service.RutaCasetaService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCasetaPeaje;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;

@Controller("editarSecuenciaController")
@Scope("prototype")
public class EditarSecuenciaController extends MyGenericForwardComposer {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Its 1-based secuencia selects the edited segment as lsRutaSecuencia.get(secuencia - 1).
	 */
	private ParadaSecuencia paradaSeqOrigen;
	private ParadaSecuencia paradaSeqDestino;
	/**
	 * Display labels, rebuilt from the stops each time their getters run.
	 */
	private String localidadeOrigen;
	private String localidadeDestino;
	private MyListbox casetaPeajeList;
	private List<CasetaPeaje> lsCasetaPeaje;
	/**
	 * Pending changes that are applied only when the user saves; both start empty for each dialog.
	 */
	private List<CasetaPeaje> lsSequenciasRemovidas;
	private List<CasetaPeaje> lsSequenciasIncluidas;
	/**
	 * The route's segments in order; index i is the segment that leaves stop i + 1.
	 */
	private List<RutaSecuencia> lsRutaSecuencia;
	@Autowired
	private CasetaPeajeService casetaPeajeService;
	@Autowired
	private RutaCasetaService rutaCasetaService;
	private MyComboboxEstandar cmbTodasCasetasPeaje;
	private List<CasetaPeaje> lsTodasCasetasPeaje;
	/**
	 * The opener's list, cleared and refilled in place on save so the opener's reference sees the
	 * new stops.
	 */
	private List<ParadaSecuencia> lsParadasSequencia;
	private MyListbox rutaSecuenciaList;
	
	private static Logger log = Logger.getLogger(EditarSecuenciaController.class); 
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		paradaSeqOrigen = (ParadaSecuencia) Executions.getCurrent().getArg().get("paradaSecuenciaOrigen");
		paradaSeqDestino = (ParadaSecuencia) Executions.getCurrent().getArg().get("paradaSecuenciaDestino");
		lsRutaSecuencia = (List<RutaSecuencia>) Executions.getCurrent().getArg().get("lsRutaSecuencia");
		lsParadasSequencia = (List<ParadaSecuencia>) Executions.getCurrent().getArg().get("lsParadasSequencia");
		rutaSecuenciaList = (MyListbox) Executions.getCurrent().getArg().get("rutaSecuenciaList");
		lsCasetaPeaje = (List<CasetaPeaje>) Executions.getCurrent().getArg().get("casetasList");
		casetaPeajeList.setData(lsCasetaPeaje);
		// Called only to fill the two label fields from the stops.
		getLocalidadeDestino();
		getLocalidadeOrigen();
		casetaPeajeList.setItemRenderer(new RenderCasetaPeaje());
		// Every booth sorted by description; the source offered in the add combobox.
		lsTodasCasetasPeaje = casetaPeajeService.buscarTodosOrdenadoPorDescricao();
		lsSequenciasRemovidas = new ArrayList<CasetaPeaje>();
		lsSequenciasIncluidas = new ArrayList<CasetaPeaje>();
	}

	public ParadaSecuencia getParadaSeqOrigen() {
		return paradaSeqOrigen;
	}

	public void setParadaSeqOrigen(ParadaSecuencia paradaSeq) {
		this.paradaSeqOrigen = paradaSeq;
	}

	/**
	 * For example, cveparada "A1" and descparada "Centro" give "A1 - Centro".
	 */
	public String getLocalidadeOrigen() {
		localidadeOrigen = paradaSeqOrigen.getParada().getCveparada() + " - "
				+ paradaSeqOrigen.getParada().getDescparada();
		return localidadeOrigen;
	}

	public void setLocalidadeOrigen(String localidade) {
		this.localidadeOrigen = localidade;
	}

	public MyListbox getCasetaPeajeList() {
		return casetaPeajeList;
	}

	public void setCasetaPeajeList(MyListbox casetaPeajeList) {
		this.casetaPeajeList = casetaPeajeList;
	}

	public List<CasetaPeaje> getLsCasetaPeaje() {
		return lsCasetaPeaje;
	}

	public void setLsCasetaPeaje(List<CasetaPeaje> lsCasetaPeaje) {
		this.lsCasetaPeaje = lsCasetaPeaje;
	}
	
	public ParadaSecuencia getParadaSeqDestino() {
		return paradaSeqDestino;
	}

	public void setParadaSeqDestino(ParadaSecuencia paradaSeqDestino) {
		this.paradaSeqDestino = paradaSeqDestino;
	}

	public MyComboboxEstandar getCmbTodasCasetasPeaje() {
		return cmbTodasCasetasPeaje;
	}

	public void setCmbTodasCasetasPeaje(MyComboboxEstandar cmbTodasCasetasPeaje) {
		this.cmbTodasCasetasPeaje = cmbTodasCasetasPeaje;
	}

	public List<CasetaPeaje> getLsTodasCasetasPeaje() {
		return lsTodasCasetasPeaje;
	}

	public void setLsTodasCasetasPeaje(List<CasetaPeaje> lsTodasCasetasPeaje) {
		this.lsTodasCasetasPeaje = lsTodasCasetasPeaje;
	}

	public String getLocalidadeDestino() {
		localidadeDestino = paradaSeqDestino.getParada().getCveparada() + " - "
				+ paradaSeqDestino.getParada().getDescparada();
		return localidadeDestino;
	}

	public void setLocalidadeDestino(String localidadeDestino) {
		this.localidadeDestino = localidadeDestino;
	}

	public void onClick$btnAdicionarCasetaPeaje(Event ev) throws InterruptedException{
		if(cmbTodasCasetasPeaje.getSelectedItem() == null){
			return;
		}
		CasetaPeaje cas = (CasetaPeaje)cmbTodasCasetasPeaje.getSelectedItem().getValue();
		// The check uses CasetaPeaje equality; a booth already listed only shows a notice and is
		// not queued.
		if(casetaPeajeList.getListData().contains(cas)){
			Messagebox.show(Labels.getLabel("editarSecuenciaController.MSG.pracaCadastrada"), Labels.getLabel("editarSecuenciaController.window.title"), Messagebox.OK,
			        "z-msgbox z-msgbox-information");
			return;
		}
		
		// Queued for insertion on save and shown at once in the listbox.
		lsSequenciasIncluidas.add(cas);
		casetaPeajeList.addItemNovo(cas);
	}
	
	public void onClick$btnRemoverCasetaPeaje(Event ev) throws InterruptedException{
		CasetaPeaje cas =  (CasetaPeaje)casetaPeajeList.getSelected();
		// Does nothing if no booth is selected, since the later lookups need a value; a booth added and
		// then removed before saving is dropped from the additions and never written.
		if(cas == null){
			return;
		}
		// Queued for deletion even if it was only just added. No stored link exists for such a
		// booth on this segment, so the delete step below matches nothing for it.
		lsSequenciasRemovidas.add(cas);
		lsSequenciasIncluidas.remove(cas);
		casetaPeajeList.removeSelectedItem();
	}
	
	public void onClick$btnSalvar(Event ev) throws InterruptedException{		
		 // Every pending booth is linked to the same segment, the one leaving the origin.
		 List<RutaCaseta> lsrc = new ArrayList<RutaCaseta>();
		for (int i = 0; i < lsSequenciasIncluidas.size(); i++) {
			RutaCaseta rc = new RutaCaseta();
			// For example, an origin with secuencia 3 uses index 2.
			RutaSecuencia rutaSecue = lsRutaSecuencia.get(paradaSeqOrigen.getSecuencia()-1);
			rc.setRutaSecuencia(rutaSecue);
			rc.setCasetaPeaje(lsSequenciasIncluidas.get(i));
			lsrc.add(rc);
		}
		
		// Delete the stored toll links of the removed booths for the origin's sequence
		for (CasetaPeaje casetaPeaje : lsSequenciasRemovidas) {
			try {
				for (RutaSecuencia rutaSecuencia : casetaPeaje.getLsRutaSecuencia()) {
					// The booth's segments span every route, so the match is the edited route's
					// segment leaving the origin, lsRutaSecuencia.get(2) for origin 3. The first match
					// deletes this booth's toll links of that segment and stops the loop.
					if(rutaSecuencia.equals(lsRutaSecuencia.get(paradaSeqOrigen.getSecuencia()-1))){
						rutaCasetaService.deletarRutaCasetasFromRutaSecuenciaId(rutaSecuencia.getRutasecuenciaId(), casetaPeaje.getCasetaPeajeId());
						break;
					}
				}
			} catch (BusinessException ex) {
				log.error("Error ao salvar Caseta Peaje",ex);
				return;
			}
		}
		
		
		// Each stored link is also added to the segment's in-memory list, so the rebuild below
		// shows it.
		RutaSecuencia rutaSecue = lsRutaSecuencia.get(paradaSeqOrigen.getSecuencia()-1);			
			for (RutaCaseta rc : lsrc) {				
				try {
					rutaCasetaService.suscribir(rc);
					rutaSecue.getLsRutaCase().add(rc);
				} catch (BusinessException ex) {					
					log.error("Error ao salvar ruta secuencia",ex);
					Messagebox.show(Labels.getLabel("MSG.Error"),Labels.getLabel("editarSecuenciaController.window.title"), Messagebox.OK,
					        "z-msgbox z-msgbox-error");					
				}
			}

		Messagebox.show(Labels.getLabel("editarSecuenciaController.MSG.suscribirOK"), Labels.getLabel("editarSecuenciaController.window.title"), Messagebox.OK,
		        "z-msgbox z-msgbox-information");
		lsParadasSequencia.clear();
		
		// Rebuild the stop list of the route from its segments
		short numSecuencia = 0;
		for (int i = 0; i < lsRutaSecuencia.size(); i++) {
			RutaSecuencia rs = lsRutaSecuencia.get(i);
			Tramo tramo = rs.getTramo();
			List<RutaCaseta> lcas = rs.getLsRutaCase();	
			Short numsecuencia = ++numSecuencia;			
			Via via = tramo.getVia();
			Parada paradaOrigem = tramo.getOrigem();
			
			// Only the edited segment's in-memory links are pruned, since the deletes above
			// touched only that segment.
			if (paradaSeqOrigen.getSecuencia() == numsecuencia) {		
				if(!lsSequenciasRemovidas.isEmpty()){
					removerRutaCaseta(lcas);					
				}
			}
				
			// Each segment gives one stop, its origin, carrying that segment's booths, travel time
			// and real km.
			addTramoPardaSecuencia(paradaOrigem, via, numsecuencia, lcas,getTempo(tramo.getTramoServicioList(),rs.getRuta()), tramo.getKmReal().toPlainString());

			// The last segment also adds its destination as the final stop, with no booths, time
			// or km; four segments give stops 1 to 5.
			if (i == lsRutaSecuencia.size() - 1) {
				Parada paradaDestino = tramo.getDestino();
				Integer ultSecuencia = numsecuencia.intValue() + 1;
				addTramoPardaSecuencia(paradaDestino, via, ultSecuencia.shortValue());
			}
		}	
		// Refreshes the opener's listbox from the rebuilt list before the dialog closes.
		rutaSecuenciaList.setData(lsParadasSequencia);
		closeWindow();
	}

	public List<RutaSecuencia> getLsRutaSecuencia() {
		return lsRutaSecuencia;
	}

	public void setLsRutaSecuencia(List<RutaSecuencia> lsRutaSecuencia) {
		this.lsRutaSecuencia = lsRutaSecuencia;
	}

	public RutaCasetaService getRutaCasetaService() {
		return rutaCasetaService;
	}

	public void setRutaCasetaService(RutaCasetaService rutaCasetaService) {
		this.rutaCasetaService = rutaCasetaService;
	}

	public List<ParadaSecuencia> getLsParadasSequencia() {
		return lsParadasSequencia;
	}

	public void setLsParadasSequencia(List<ParadaSecuencia> lsParadasSequencia) {
		this.lsParadasSequencia = lsParadasSequencia;
	}

	public MyListbox getRutaSecuenciaList() {
		return rutaSecuenciaList;
	}

	public void setRutaSecuenciaList(MyListbox rutaSecuenciaList) {
		this.rutaSecuenciaList = rutaSecuenciaList;
	}

	/**
	 * Form used for the route's final stop.
	 */
	private void addTramoPardaSecuencia(Parada parada, Via via, Short numsecuencia) {
		ParadaSecuencia paradaSecuencia = new ParadaSecuencia();
		paradaSecuencia.setParada(parada);
		paradaSecuencia.setSecuencia(numsecuencia);
		paradaSecuencia.setVia(via);
		lsParadasSequencia.add(paradaSecuencia);
	}
	
	private void addTramoPardaSecuencia(Parada parada, Via via, Short numsecuencia, List<RutaCaseta> lCas,String tempo,String km) {
		ParadaSecuencia paradaSecuencia = new ParadaSecuencia();
		paradaSecuencia.setParada(parada);
		paradaSecuencia.setSecuencia(numsecuencia);
		paradaSecuencia.setVia(via);
		// An empty booth list leaves the stop's casetas unset.
		if (!lCas.isEmpty()) {
			paradaSecuencia.setCasetas(lCas);
		}
		paradaSecuencia.setKmReal(km);
		paradaSecuencia.setTempoReal(tempo);
		lsParadasSequencia.add(paradaSecuencia);
	}
	
	// Travel time of the route's service class, formatted as h:mm
	private String getTempo(List<TramoServicio> lsTramoServicio, Ruta rutaTempo) {		
		// Uses the first TramoServicio whose service class equals the route's. The time is the
		// minutes elapsed from DateUtil.getFecInicio() to tiemporecorrido; for example, 125
		// minutes gives "2:05". With no match the result is "".
		for (TramoServicio tramoServicio : lsTramoServicio) {
			if (tramoServicio.getClaseServicio().equals(rutaTempo.getClaseServicio())) {				
				Calendar c = Calendar.getInstance();
				c.setTime(tramoServicio.getTiemporecorrido());
				Long tempo = DateUtil.getElapsedMinutos(DateUtil.getFecInicio().getTime(), c.getTime());				
				long minutos = tempo % 60;
		        int horas = tempo.intValue() / 60;		    
		        String sMinutos = String.valueOf(minutos);		        
		        return  horas + ":" + (sMinutos.length() < 2 ? "0" + sMinutos : sMinutos);				
			}
		}
		return "";
	}

	/**
	 * Removes from the given list the first link found for each removed booth, matched by booth
	 * id.
	 */
	private void removerRutaCaseta(List<RutaCaseta> lsRutaCaseta){		
			List<RutaCaseta> rutaCasetasRemovidas = new ArrayList<RutaCaseta>();
			
			for (CasetaPeaje casetaPaje : lsSequenciasRemovidas) {
				for (RutaCaseta rutaCaseta : lsRutaCaseta) {
					if(rutaCaseta.getCasetaPeaje().getCasetaPeajeId() == casetaPaje.getCasetaPeajeId()){
						rutaCasetasRemovidas.add(rutaCaseta);
						break;
					}
				}
			}
			// Removed after the loops, because removing inside the iteration would break the
			// iterator.
			lsRutaCaseta.removeAll(rutaCasetasRemovidas);
	}	
}
