/*
 * Backs the edit window for a ProdRuta entry, which links a product to a route, in the same flow
 * as the sales point editor. doAfterCompose loads every route through RutaService into lsRutas,
 * exposed by getLsRutas. It also stores the entry, the shared entry list and the parent listbox
 * passed as arguments. Saving requires a chosen route and rejects a route description already used
 * by another active entry. It then updates or inserts through ProdRutaService and mirrors the
 * result into the listbox and list. Removal stamps user and time, flags the entry inactive and
 * passes it to the service.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales.cyberviaje;

import com.lanbemex.ventaboletos.entidad.ProdRuta;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.service.ProdRutaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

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
import org.zkoss.zul.Combobox;

@Controller("editarProdRutaController")
@Scope("prototype")
public class EditarProdRutaController extends MyGenericForwardComposer {
	@Autowired
	private ProdRutaService prodRutaService;
	@Autowired
	private RutaService rutaService;

	private List<Ruta> lsRutas;
	private MyListbox prodRutaList;
	private Combobox cmbRuta;
	private List<ProdRuta> lsProdRuta;
	private ProdRuta prodRuta;
	
	private static Logger log = Logger.getLogger(EditarProdPuntoVentaController.class);

	public EditarProdRutaController() {
		super();
	}

	public List<Ruta> getLsRutas() {
		return lsRutas;
	}

	public void setLsRutas(List<Ruta> lsRutas) {
		this.lsRutas = lsRutas;
	}
	

	public ProdRuta getProdRuta() {
		return prodRuta;
	}

	public void setProdRuta(ProdRuta prodRuta) {
		this.prodRuta = prodRuta;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Routes and arguments are loaded before super.doAfterCompose so they are in place when
		// the base composer runs.
		lsRutas =  rutaService.obtenerTodos();
		lsProdRuta = (List<ProdRuta>) Executions.getCurrent().getArg().get("lsProdRuta");
		prodRuta = (ProdRuta) Executions.getCurrent().getArg().get("prodRuta");
		prodRutaList = (MyListbox) Executions.getCurrent().getArg().get("prodRutaList");
		
		super.doAfterCompose(comp);
	}

	public void onClick$btnAdicionar(Event ev) throws Exception { 
		cmbRuta.getValue();
		// Any exception from the checks or the service is caught and only logged, leaving the
		// window open with no message.
		try {
			if(prodRuta.getRuta() == null){
				Messagebox.show( Labels.getLabel("MSG.Error.combobox"),
	    				Labels.getLabel("editarProdRutaController.winEditarProdRuta.title"),
	    				Messagebox.OK,
	    				Messagebox.ERROR);
				return;
			}
				
			// A non-null id marks a stored row to update with actualizacion; otherwise suscribir
			// inserts it.
			if (prodRuta.getProdrutaId() != null) {
				if(registroDuplicado()){
					Messagebox.show( Labels.getLabel("editarPricingController.MSG.categoriaExiste"),
		    				Labels.getLabel("editarProdRutaController.winEditarProdRuta.title"),
		    				Messagebox.OK,
		    				Messagebox.EXCLAMATION);
					return;
				}
				prodRutaService.actualizacion(prodRuta);
				prodRutaList.updateItem(prodRuta);
				lsProdRuta.add(prodRuta);
			}
			else {
				if(registroDuplicado()){
					Messagebox.show( Labels.getLabel("editarPricingController.MSG.categoriaExiste"),
		    				Labels.getLabel("editarProdRutaController.winEditarProdRuta.title"),
		    				Messagebox.OK,
		    				Messagebox.EXCLAMATION);
					return;
				}
				prodRutaService.suscribir(prodRuta);
				prodRutaList.addItem(prodRuta);
				lsProdRuta.add(prodRuta);
			}
			closeWindow();
		} catch (Exception ex) {
			log.error(ex);
		}
		
	}

	/**
	 * Besides matching ids, this skips the edited object by identity, so a new entry already
	 * present in lsProdRuta is not reported as its own duplicate. Only active entries count,
	 * compared by route description. Example: with active id 3 for route 'A-B', a new entry for
	 * 'A-B' returns true, while editing id 3 to 'A-B' returns false.
	 */
	private boolean registroDuplicado() throws InterruptedException{
		for(ProdRuta p : lsProdRuta){
			if (p == prodRuta || (prodRuta.getProdrutaId() != null && prodRuta.getProdrutaId().equals(p.getProdrutaId())))
				continue;
			if(p.getActivo() && p.getRuta().getDescruta().equals(prodRuta.getRuta().getDescruta()))
				return true;
		}
		return false;
	}
	
	public void onClick$btnRemover(Event ev) {
		try {
			 Integer resp = Messagebox.show(Labels.getLabel("editarProdRutaController.MSG.borrarPergunta"),
					Labels.getLabel("editarProdRutaController.winEditarProdRuta.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			// Only YES removes; the entry is kept, stamped with the current user and time and
			// flagged inactive.
			if (resp.equals(Messagebox.YES)) {
				prodRuta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				prodRuta.setFecmodif(Calendar.getInstance().getTime());
				prodRuta.setActivo(false);
				// The listbox item is removed before borrar; an exception from either call is only
				// logged and the window stays open.
				prodRutaList.removeItem(prodRuta);
				prodRutaService.borrar(prodRuta);
				Messagebox.show(Labels.getLabel("editarProdRutaController.MSG.borrarSucesso"),
						Labels.getLabel("editarProdRutaController.winEditarProdRuta.title"), Messagebox.YES,
						Messagebox.EXCLAMATION);
				closeWindow();
			}
		} catch (Exception ex) {
			log.error(ex);
		}
	}

	public List<ProdRuta> getLsProdRuta() {
		return lsProdRuta;
	}
	
	public void setLsProdRuta(List<ProdRuta> lsProdRuta) {
		this.lsProdRuta = lsProdRuta;
	}

}
