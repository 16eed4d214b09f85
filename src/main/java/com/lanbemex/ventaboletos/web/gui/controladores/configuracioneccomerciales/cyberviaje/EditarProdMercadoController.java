/*
 * Backs a dialog that adds, updates or deactivates a ProdMercado entry, an origin and destination
 * pair of stops attached to a product/service. The entry, the product/service, the caller's
 * listbox and the caller's list arrive as execution arguments. For a stored entry, the two
 * comboboxes are pre-filled with the stop descriptions. Saving rejects a pair whose origin and
 * destination descriptions both match another active entry, then persists, mirrors the change into
 * the caller's listbox and list, and closes. Removal stamps the entry as inactive by the current
 * user and time, then deletes it through the service.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales.cyberviaje;

import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.ProdMercado;
import com.lanbemex.ventaboletos.entidad.ProductoServicio;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.ProdMercadoService;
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

@SuppressWarnings("serial")
@Controller("editarProdMercadoController")
@Scope("prototype")
public class EditarProdMercadoController extends MyGenericForwardComposer{
	
	@Autowired
	private ProdMercadoService prodMercadoService;
	@Autowired
	private ParadaService paradaService;
	/**
	 * Attached to the entry only when it is new; a stored entry keeps the product/service it
	 * already has.
	 */
	private ProductoServicio productoServicio;
	private MyListbox prodMercadoList;
	/**
	 * Shows the origin stop, which is the entry's parada1; cmbDestino shows parada.
	 */
	private Combobox cmbOrigem;
	private Combobox cmbDestino;
	/**
	 * The caller's list of entries, shared by reference and scanned by registroDuplicado.
	 */
	private List<ProdMercado> lsProdMercado;
	private ProdMercado prodMercado;
	private static Logger log = Logger.getLogger(EditarProdMercadoController.class);
	
	public ProdMercado getProdMercado() {
		return prodMercado;
	}
	public void setProdMercado(ProdMercado prodMercado) {
		this.prodMercado = prodMercado;
	}
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		prodMercado = (ProdMercado) Executions.getCurrent().getArg().get("prodMercado");
		productoServicio = (ProductoServicio) Executions.getCurrent().getArg().get("productoServicio");
		prodMercadoList = (MyListbox) Executions.getCurrent().getArg().get("prodMercadoList");
		lsProdMercado = (List<ProdMercado>) Executions.getCurrent().getArg().get("lsProdMercado");
		super.doAfterCompose(comp);
		// Pre-fill runs after super.doAfterCompose so the comboboxes exist; a null stop leaves its
		// combobox text as composed.
		if(prodMercado.getProdmercadoId() != null){
			Parada origem = prodMercado.getParada1();
			if(origem != null){
				cmbOrigem.setText(origem.getDescparada());
			}
			Parada destino = prodMercado.getParada();
			if(destino != null){
				cmbDestino.setText(destino.getDescparada());				
			}
		}
	}
	
	public void onClick$btnAdicionar(Event ev) throws Exception {
		// getValue() triggers the combobox constraint validation
		cmbOrigem.getValue();
		cmbDestino.getValue();
		try{
			if(prodMercado == null) {
				Messagebox.show(Labels.getLabel("MSG.Error.combobox"), 
						Labels.getLabel("editarProdMercadoController.winEditarProdMercado.title"), Messagebox.OK, 
						Messagebox.ERROR);
				return;
			}else{
				// A non-null id selects update; a null id selects insert, which first attaches the
				// product/service.
				if(prodMercado.getProdmercadoId() != null){
					// The duplicate test excludes the row itself.
					if(registroDuplicado()){
						Messagebox.show(Labels.getLabel("editarPricingController.MSG.categoriaExiste"), 
								Labels.getLabel("editarProdMercadoController.winEditarProdMercado.title"), Messagebox.OK, 
								Messagebox.EXCLAMATION);
						return;
					}
					prodMercadoService.actualizacion(prodMercado);
					prodMercadoList.updateItem(prodMercado);
					lsProdMercado.add(prodMercado);
				}else{
					if(registroDuplicado()){
						Messagebox.show(Labels.getLabel("editarPricingController.MSG.categoriaExiste"), 
								Labels.getLabel("editarProdMercadoController.winEditarProdMercado.title"), Messagebox.OK, 
								Messagebox.EXCLAMATION);
						return;
					}
					// Set before suscribir so the new entry is stored with the product/service it
					// was opened for.
					prodMercado.setProductoServicio(productoServicio);
					prodMercadoService.suscribir(prodMercado);
					prodMercadoList.addItem(prodMercado);
					lsProdMercado.add(prodMercado);
				}
				closeWindow();
			}
		}catch(Exception ex) {			
			// Failures are only logged; no message is shown and the dialog stays open.
			log.error(ex);
		}
	}
	
	/**
	 * Example: an active row id 3 runs from stop X to stop Y. Editing id 3 skips that row. A new X
	 * to Y entry matches both descriptions and returns true, while a new X to Z entry differs in
	 * destination and returns false. Each compared row needs both stops set, since their
	 * descriptions are read.
	 */
	private boolean registroDuplicado() throws InterruptedException{
		for(ProdMercado p : lsProdMercado){
			if(p == prodMercado || (prodMercado.getProdmercadoId() != null && prodMercado.getProdmercadoId().equals(p.getProdmercadoId())))
				continue;
			if(p.getActivo()){
				if(p.getParada().getDescparada().equals(prodMercado.getParada().getDescparada())
					&& p.getParada1().getDescparada().equals(prodMercado.getParada1().getDescparada()) ){					
					return true;
				}
			}
		}
		return false;
	}
	
	public void onClick$btnRemover(Event ev) {
		try{
			Integer resp = Messagebox.show(
					Labels.getLabel("editarProdMercadoController.MSG.borrarPergunta"), 
					Labels.getLabel("editarProdMercadoController.winEditarProdMercado.title"), Messagebox.YES
					| Messagebox.NO, Messagebox.QUESTION);
			if (resp.equals(Messagebox.YES)) {
				// Audit fields and the inactive flag are set before borrar, so the service
				// receives the entry already stamped.
				prodMercado.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				prodMercado.setFecmodif(Calendar.getInstance().getTime());
				
				prodMercado.setActivo(Boolean.FALSE);
				// The listbox row is removed before borrar, so a failure in borrar is only logged
				// while the row is already gone.
				prodMercadoList.removeItem(prodMercado);
				prodMercadoService.borrar(prodMercado);
				Messagebox.show(
						Labels.getLabel("editarProdMercadoController.MSG.borrarSucesso"),
						Labels.getLabel("editarProdMercadoController.winEditarProdMercado.title"), Messagebox.YES,
						Messagebox.EXCLAMATION);
				closeWindow();
			}
		}catch(Exception ex) {			
			log.error(ex);
		}
	}
	
	
	public List<ProdMercado> getLsProdMercado() {
		return lsProdMercado;
	}
	public void setLsProdMercado(List<ProdMercado> lsProdMercado) {
		this.lsProdMercado = lsProdMercado;
	}
}
