/*
 * Copies a profile under a new name. doAfterCompose reads the source Perfil from the execution
 * arguments. onClick$btnSalvarCopia requires a non-empty name and refuses when
 * perfilService.buscar returns any profile for it. Otherwise it calls clonarPerfil with the source
 * id and the new name, closing the window on true and showing an error on false.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import com.lanbemex.ventaboletos.entidad.Perfil;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.service.PerfilService;
import com.lanbemex.ventaboletos.service.PricingService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Textbox;

@Controller("copiarPerfilController")
@Scope("prototype")
public class CopiarPerfilController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	@Autowired
	private PricingService pricingService;
	@Autowired
	private PerfilService perfilService;
	
	private Textbox nombrePricing;
	private Pricing pricing;
	private Textbox nombrePerfil;
	private Perfil perfil;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Read before super.doAfterCompose, so the source profile is known once the components are
		// wired.
		perfil = (Perfil)Executions.getCurrent().getArg().get("perfil");		
		super.doAfterCompose(comp);
	}
	
	public void onClick$btnSalvarCopia(Event ev) throws InterruptedException{
		// Only the exact empty string is rejected. A name made of spaces goes on to the search and
		// the clone.
		if(!nombrePerfil.getText().equals("") && nombrePerfil.getText() != null){
			List<Perfil> lsPerfil = perfilService.buscar(nombrePerfil.getText());
			
			// Any result from buscar for the name blocks the copy.
			if(lsPerfil.isEmpty()){
				Boolean resp = perfilService.clonarPerfil(perfil.getPerfilId(), nombrePerfil.getText());
				
				if(resp){
					// The window is closed before the confirmation message is shown.
					closeWindow();
					Messagebox.show(Labels.getLabel("copiarPerfilController.MSG.suscribirOK"),
							Labels.getLabel("copiarPerfilController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
				} else {
					Messagebox.show(Labels.getLabel("copiarPerfilController.MSG.ERRO"),
							Labels.getLabel("copiarPerfilController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
				}
			} else {
				Messagebox.show(
						Labels.getLabel("copiarPerfilController.MSG.Registro.Existe"),
						Labels.getLabel("copiarPerfilController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-exclamation");
			}
		} else {
			Messagebox.show(
					Labels.getLabel("copiarPerfilController.MSG.sem.nome"),
					Labels.getLabel("copiarPerfilController.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-exclamation");	
		}
	}
		
	public void onClose$winCopiarPricing(Event ev){
		closeWindow();
	}	
}
