package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PtoVtaSeguro;
import com.lanbemex.ventaboletos.entidad.PtovtaCatInd;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.service.PtoVtaSeguroService;
import com.lanbemex.ventaboletos.service.PtovtaCatIndService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import java.util.List;
import java.util.Set;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Messagebox;

/**
 * Prototype scope gives each lookup its own instance, so the edited puntoVenta and its lists are
 * not shared.
 */
@Controller(value = "editarPuntoVentaController")
@Scope(value = "prototype")
public class EditarPuntoVentaController extends MyGenericForwardComposer {
	private static Logger log = Logger.getLogger(EditarPuntoVentaController.class);
    @Autowired
    private PtoVtaSeguroService ptoVtaSeguroService;
    @Autowired
    private PtovtaCatIndService ptovtaCatIndService;
	private PuntoVenta puntoVenta;
	private MyListbox ptovtaPtoVtaSeguroList;
	private MyListbox ptovtaCatIndList;
	private List<PtovtaCatInd> ptovtaCatIndListTemp;
	private Combobox cmbUsuarioEmpresa;
	private Combobox cmbUsuarioBloq;
	private Checkbox checkPtovtaCatIndEmbarcada;
	private Checkbox checkPtovtaCatIndTotalBus;
	private Set<Object> lsCategoriaSel;
	
	public void onClick$btnApagarPtoVtaSeguro(Event ev) {
		try {
			if (ptovtaPtoVtaSeguroList.getSelected() != null) {
				int resp = Messagebox.show(Labels
							.getLabel("editarPuntoVentaController.MSG.borrarPtoVtaSeguro"),
							Labels
								.getLabel("editarPuntoVentaController.window.title"),
								Messagebox.YES | Messagebox.NO,
								"z-msgbox z-msgbox-question");
				if (resp == Messagebox.YES) {
					PtoVtaSeguro pto = (PtoVtaSeguro) ptovtaPtoVtaSeguroList.getSelected();
					// Only a record that already has an id is deleted through the service. An
					// unsaved one only leaves puntoVenta's list.
					if (pto.getPtoVtaSeguroId() != null) {
						ptoVtaSeguroService.borrar(pto);
					}
					puntoVenta.removePtovtaSeguro(pto);
					ptovtaPtoVtaSeguroList.setData(puntoVenta.getPtovtaSeguroList());
				}
			}
		} catch (Exception ex) {
			log.error(ex.toString());
		}
		
	}	

	public void onClick$btnAdicionarPtovtaCatInd(Event ev) {
		// Nothing is added unless at least one category and a blocked user are selected.
		if (!lsCategoriaSel.isEmpty() && cmbUsuarioBloq.getSelectedItem() != null) {
			// At least one block type, boarded or whole bus, must be checked. Otherwise a warning
			// is shown and nothing is added.
			if (!checkPtovtaCatIndTotalBus.isChecked()
				&& !checkPtovtaCatIndEmbarcada.isChecked()) {
				try {
					Messagebox
					    .show(Labels.getLabel("editarPuntoVentaController.msg.informartipobloqueio.value"),
						    Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK,
						    "z-msgbox z-msgbox-exclamation");
				} catch (InterruptedException e) {
					log.error(e);
				}
				return;
			}
		    for (Object item : lsCategoriaSel) {
		        Categoria c = (Categoria) item;
    			PtovtaCatInd pto = new PtovtaCatInd();
    			pto.setCategoria(c);
    			pto.setPuntoVenta(puntoVenta);
    			pto.setUsuarioBloqueado(
    					(Usuario) cmbUsuarioBloq.getSelectedItem().getValue());
    			pto.setEmpresa((Empresa) cmbUsuarioEmpresa.getSelectedItem().getValue());
    			pto.setIndEmbarcada(checkPtovtaCatIndEmbarcada.isChecked());
    			pto.setIndTotalBus(checkPtovtaCatIndTotalBus.isChecked());
    			
    			// A selected category that duplicates an existing record is skipped without
    			// notice, while the others are still added.
    			if (existePtoVtaCat(pto)){
    				continue;
    			}else{
    				puntoVenta.addPtovtaCatInd(pto);
    				// Each new record is also kept in ptovtaCatIndListTemp alongside puntoVenta's
    				// own list.
    				ptovtaCatIndListTemp.add(pto);
    				ptovtaCatIndList.setData(puntoVenta.getPtovtaCatIndList());
    			}
		    }
		}
		 
	}
	
	
	/**
	 * A candidate duplicates an active record with the same category, company and a conflicting
	 * blocked user. Inactive records never count.
	 */
	private boolean existePtoVtaCat(PtovtaCatInd ptoVtaCat) {

		for (PtovtaCatInd p : puntoVenta.getPtovtaCatIndList()) {
			if (!p.getActivo()){
				continue;
			}
			if (p.getCategoria().equals(ptoVtaCat.getCategoria())) {
				if (p.getEmpresa().equals(ptoVtaCat.getEmpresa())) {
					if (this.existeConflitoUsuario(
						p.getUsuarioBloqueado(), 
						ptoVtaCat.getUsuarioBloqueado())){
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Verifica conflito de registro de acordo com os valores de usuário
	 * @param usuarioNovo - Usuário Bloqueado a comparar
	 * @param usuarioAntigo - Usuário Bloqueado a comparar
	 * @return true se os usuários forem iguais ou se algum deles tiver id -1
	 */
	private boolean existeConflitoUsuario(Usuario usuarioNovo, Usuario usuarioAntigo){		
		// A user with id -1 conflicts with every user, so it blocks a category for all users, and
		// any user conflicts with it.
		return (usuarioNovo.equals(usuarioAntigo)
		|| usuarioNovo.getUsuarioId().equals(-1)
		|| usuarioAntigo.getUsuarioId().equals(-1));		
	}

	public void onClick$btnApagarPtovtaCatInd(Event ev) {
		try {
			if (ptovtaCatIndList.getSelected() != null) {
				int resp = Messagebox.show(Labels
							.getLabel("editarPuntoVentaController.MSG.borrarPtoVtaCheckin"),
							Labels
								.getLabel("editarPuntoVentaController.window.title"),
								Messagebox.YES | Messagebox.NO,
								"z-msgbox z-msgbox-question");
				if (resp == Messagebox.YES) {
					PtovtaCatInd pto = (PtovtaCatInd) ptovtaCatIndList.getSelected();
					// Only a saved record is deleted through the service and dropped from
					// ptovtaCatIndListTemp. An unsaved one is only removed from puntoVenta.
					if (pto.getPtovtaCategoriaId() != null) {
						ptovtaCatIndService.borrar(pto);
						ptovtaCatIndListTemp.remove(pto);
					}
					puntoVenta.removePtovtaCatInd(pto);
					ptovtaCatIndList.setData(puntoVenta.getPtovtaCatIndList());
				}
			}
		} catch (Exception ex) {
			log.error(ex.toString());
		}
		
	}

}
