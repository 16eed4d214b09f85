/*
 * Picks one trip as a connection exception, either a new one or an existing one being edited. The
 * opener passes the exception, its own listbox of exceptions and the control id. A search by trip
 * id fills the result list, and a double-click moves one trip into a selection list that holds at
 * most one. Save rejects a trip that is already in the opener's list, then updates or inserts
 * through the service, updates the opener's listbox and closes.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.ConexionExcepcion;
import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.service.ConexionExcepcionService;
import com.lanbemex.ventaboletos.service.CorridaService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCorridaConexion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Intbox;

@SuppressWarnings({ "rawtypes", "unchecked"})
@Controller("editarConexionExcepcionController")
@Scope(BeanDefinition.SCOPE_PROTOTYPE)
public class EditarConexionExcepcionController extends MyGenericForwardComposer {
	
	private static Logger log = LogManager.getLogger(EditarConexionExcepcionController.class);
	private static final long serialVersionUID = 1L;
	
	@Autowired
	private ConexionExcepcionService conexionExcepcionService;
	
	@Autowired
	private CorridaService corridaService;
	
	private MyListbox servicoList;
	private MyListbox servicoListSelList;
	private Intbox txtCorridaId;
	private ConexionExcepcion conexionExcepcion;
	private Long conexionCtrlId;
	private MyListbox conexionExcepcionList;
	// Trip numbers of every exception in the opener's list when the dialog opened; save adds the
	// chosen trip to it.
	private List<Integer> corridaIdList;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		
		servicoList.setItemRenderer(new RenderCorridaConexion());
		servicoListSelList.setItemRenderer(new RenderCorridaConexion());
		
		
		conexionExcepcion = (ConexionExcepcion) Executions.getCurrent().getArg().get("conexionExcepcion");
		conexionExcepcionList = (MyListbox) Executions.getCurrent().getArg().get("conexionExcepcionList");
		conexionCtrlId = (Long) Executions.getCurrent().getArg().get("conexionCtrlId");
		
		// When editing, the current trip is preloaded as the selection, taken from the first
		// result of the lookup by id.
		if (conexionExcepcion.getConexionExcepcionId() != null) {
			Corrida corrida = corridaService.buscarPorId(conexionExcepcion.getNumcorrida()).iterator().next();
			servicoListSelList.addItemNovo(corrida);
		}
		
		corridaIdList = new ArrayList<Integer>();
		// The opener's listbox is cast element by element, so it must hold only ConexionExcepcion
		// objects.
		for (ConexionExcepcion ce: (List<ConexionExcepcion>) conexionExcepcionList.getListData()) {
			corridaIdList.add(ce.getNumcorrida());
		}
	}
	
	public void onClick$btnSalvar(Event ev) throws Exception {
		// With no trip selected, save does nothing and shows no message.
		if (servicoListSelList.getSize() == 0) {
			return;
		}
		// Only the first selected trip is used; double-click allows at most one.
		Corrida corrida = (Corrida) new ArrayList(servicoListSelList.getListData()).iterator().next();
		// When editing, the trip already saved is in this list too, so keeping that same trip is
		// not reported as repeated.
		if (corridaIdList.contains(corrida.getId().getCorridaId())
				&& !(conexionExcepcion.getConexionExcepcionId() != null
						&& Objects.equals(corrida.getId().getCorridaId(), conexionExcepcion.getNumcorrida()))) {
			Messagebox.show(Labels.getLabel("editarConexionExcepcionController.msg.erro.corrida"),
					Labels.getLabel("editarConexionExcepcionController.window.title"), Messagebox.OK,
					Messagebox.INFORMATION);
			return;
		} else {
			corridaIdList.add(corrida.getId().getCorridaId());
		}
		conexionExcepcion.setNumcorrida(corrida.getId().getCorridaId());
		conexionExcepcion.setConexionctrlId(conexionCtrlId);
		// An exception with an id is updated through the service; one without an id is inserted
		// and then added to the opener's list as a new row.
		if (conexionExcepcion.getConexionExcepcionId() != null) {
			conexionExcepcionList.removeItem(conexionExcepcion);
			conexionExcepcionService.actualizacion(conexionExcepcion);
			conexionExcepcionList.updateItem(conexionExcepcion);
		} else {
			conexionExcepcionService.suscribir(conexionExcepcion);
			conexionExcepcionList.addItemNovo(conexionExcepcion);
		}
		closeWindow();
	}
	
	public void onDoubleClick$servicoList(Event ev) {
		// A second double-click while a trip is already selected shows a message instead of adding
		// another trip.
		if (servicoListSelList.getSize() == 0) {
			Corrida corridaAux = (Corrida) servicoList.getSelected();
			servicoListSelList.addItemNovo(corridaAux);
		} else {
			try {
				Messagebox.show(Labels.getLabel("editarConexionExcepcionController.MSG.corridaRepete"),
						Labels.getLabel("editarConexionExcepcionController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException e) {
				log.error(e.getMessage());
			}
		}
	}

	public void onClick$btnPesquisaServico(Event ev) {
		Integer corridaId = txtCorridaId.getValue();
		// The result list is replaced by the trips matching the typed id; an empty result shows
		// the "no records" message.
		servicoList.setData(corridaService.verificarCorridaId(corridaId));
		if(servicoList.getData().length == 0){
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("editarConexionExcepcionController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException ex) {
				log.error(ex.getMessage());
			}
		}
	}

}
