/*
 * Drives the edit dialog for a cancellation reason, working on the entity and the caller's
 * MyListbox passed as dialog arguments. doAfterCompose sets the display-on-cancel checkbox from
 * the entity. For existing records it locks that checkbox when the user lacks the matching
 * permission. It also locks name, type and delete for records the service reports as constant or
 * that carry a system key. The save handler stamps audit fields and requires a type, then inserts
 * new records after a duplicate check by description and type or updates existing ones, mirroring
 * the result in the list.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.MotivoCancelacion;
import com.lanbemex.ventaboletos.service.MotivoCancelacionService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Textbox;

@Controller("editarMotivoCancelacionController")
@Scope("prototype")
public class EditarMotivoCancelacionController extends MyGenericForwardComposer{

	private static final long serialVersionUID = 1L;

	@Autowired
	private MotivoCancelacionService motivoCancelacionService;

	/**
	 * Entity edited in place and persisted as is; it comes from the dialog arguments, as does the
	 * list below.
	 */
	private MotivoCancelacion motivoCancelacion;
	private MyListbox motivoCancelacionList;

	private static Logger log = Logger.getLogger(EditarMotivoCancelacionController.class);

	private Textbox txtNome;
	private Button btnApagar;
	private Combobox cmbTipoMotivo;
	private Checkbox chkIndexibecancel;
	
	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public Textbox getTxtNome() {
		return txtNome;
	}

	public void setTxtNome(Textbox txtNome) {
		this.txtNome = txtNome;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {

		super.doAfterCompose(comp);

		motivoCancelacion = (MotivoCancelacion)Executions.getCurrent().getArg().get("motivoCancelacion");
		motivoCancelacionList = (MyListbox)Executions.getCurrent().getArg().get("motivoCancelacionList");

		// A null flag shows as unchecked. The box is disabled only on existing records whose user
		// lacks the permission, so on a new record it is always clickable.
		chkIndexibecancel.setChecked(motivoCancelacion.getIndexibecancel() != null ? motivoCancelacion.getIndexibecancel() : false);
		chkIndexibecancel.setDisabled((motivoCancelacion.getMotivocancelacionId() != null && !isPermissaoAlteraExibecancel()));
		
		// New records have nothing to delete. Existing records that are constant per the service,
		// or that have a nonblank cveSistema, lose delete and name and type editing and show a
		// notice; saving stays available for them.
		if(motivoCancelacion.getMotivocancelacionId() == null){
			btnApagar.setVisible(Boolean.FALSE);
		}else if(motivoCancelacionService.validaMotivoCancelacionConstante(motivoCancelacion) || StringUtils.isNotBlank(motivoCancelacion.getCveSistema())){
			btnApagar.setVisible(false);
			txtNome.setDisabled(true);
			cmbTipoMotivo.setDisabled(true);
			Messagebox.show(Labels.getLabel("MSG.noEditabled"), Labels.getLabel("editarMotivoCancelacionController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
		}

		txtNome.focus();
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {

		txtNome.getValue(); //descMotivo
		cmbTipoMotivo.getValue();

		try {

			motivoCancelacion.setActivo(true);
			motivoCancelacion.setFecmodif(Calendar.getInstance().getTime());
			motivoCancelacion.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			// Without the permission the stored flag is left untouched, so ticking the box on a
			// new record has no effect for such a user.
			if(isPermissaoAlteraExibecancel()){
				motivoCancelacion.setIndexibecancel(chkIndexibecancel.isChecked());
			}
			// The type is checked on the entity itself. When it is null a warning is shown, and
			// nothing is saved or closed.
			if(motivoCancelacion.getTipomotivo() == null){

				Messagebox.show(Labels.getLabel("editarMotivoCancelacionController.MSG.tipo"), Labels.getLabel("editarMotivoCancelacionController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);

			}else{

				// A new record is inserted only when buscar returns no record with the same
				// description and type; otherwise the "exists" warning is shown.
				if(motivoCancelacion.getMotivocancelacionId() == null){

					List<MotivoCancelacion> lsMotivoCancelacion = motivoCancelacionService.buscar(motivoCancelacion.getDescmotivo(), motivoCancelacion.getTipomotivo());
					if(lsMotivoCancelacion.isEmpty()){
						motivoCancelacionService.suscribir( motivoCancelacion );
						motivoCancelacionList.addItem(motivoCancelacion);
						Messagebox.show(Labels.getLabel("editarMotivoCancelacionController.MSG.suscribirOK"), Labels.getLabel("editarMotivoCancelacionController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
					}else{
						Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel("editarMotivoCancelacionController.window.title"),Messagebox.OK,Messagebox.EXCLAMATION);
					}

				}else{
					motivoCancelacionService.actualizacion( motivoCancelacion );
					motivoCancelacionList.updateItem(motivoCancelacion);
					Messagebox.show(Labels.getLabel("editarMotivoCancelacionController.MSG.suscribirOK"), Labels.getLabel("editarMotivoCancelacionController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				}

				// Also reached after the duplicate warning, so the dialog closes in that case
				// without saving.
				closeWindow();
			}

		}catch(Exception ex){
			// Any failure is logged and shown as a generic error, leaving the dialog open.
			log.error("editarMotivoCancelacionController: " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarMotivoCancelacionController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}

	}

	public void onClick$btnApagar(Event ev) {
		try {

			// Deletes only on YES. The list row is removed after the service call, so a throwing
			// delete leaves the list as it was.
			int resp = Messagebox.show(Labels.getLabel("editarMotivoCancelacionController.MSG.borrarPergunta"), Labels.getLabel("editarMotivoCancelacionController.window.title"),Messagebox.YES |Messagebox.NO,Messagebox.QUESTION);
			if ( resp == Messagebox.YES ){

				motivoCancelacionService.borrar(motivoCancelacion);

				Messagebox.show(Labels.getLabel("editarMotivoCancelacionController.MSG.borrarOK"), Labels.getLabel("editarMotivoCancelacionController.window.title"),Messagebox.OK, Messagebox.INFORMATION);

				motivoCancelacionList.removeItem(motivoCancelacion);
				closeWindow();
			}

		}catch(Exception ex){
			// Delete failures are logged only, with no message to the user.
			log.error(ex);
		}
	}

	public MotivoCancelacion getMotivoCancelacion() {
		return motivoCancelacion;
	}

	public void setMotivoCancelacion(MotivoCancelacion motivoCancelacion) {
		this.motivoCancelacion = motivoCancelacion;
	}

	public MyListbox getMotivoCancelacionList() {
		return motivoCancelacionList;
	}

	public void setMotivoCancelacionList(MyListbox motivoCancelacionList) {
		this.motivoCancelacionList = motivoCancelacionList;
	}

	public MotivoCancelacionService getMotivoCancelacionService() {
		return motivoCancelacionService;
	}

	public void setMotivoCancelacionService(MotivoCancelacionService motivoCancelacionService) {
		this.motivoCancelacionService = motivoCancelacionService;
	}
	
	/**
	 * Checked against the logged user's permission keys on every call, so doAfterCompose and each
	 * save ask again rather than reuse an earlier answer.
	 */
	public Boolean isPermissaoAlteraExibecancel() {
		return UsuarioLogado.getUsuarioLogado().isPermisoClave("COM.LANBEMEX.ADMINISTRACION.GUI.CONFIGURACIONECCOMERCIALES.MOTIVOCANCELACION.ALTERAEXIBECANCEL");
	}
}
