/*
 * Edits one commission informational type in a modal window opened from a list. doAfterCompose
 * takes the record and the caller's listbox from the execution arguments and fills the name box.
 * Saving copies the typed name, timestamp and user onto the record and lets
 * TipoInformativoComissaoService decide whether it may be saved. It then inserts or updates the
 * record and mirrors the change in the listbox. Deleting asks for confirmation, removes the record
 * through the service and drops it from the list.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.TipoInformativoComissao;
import com.lanbemex.ventaboletos.service.TipoInformativoComissaoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

import java.util.Calendar;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Messagebox;

@Controller("editarTipoInformativoComissaoController")
@Scope("prototype")
public class EditarTipoInformativoComissaoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private TipoInformativoComissaoService tipoInformativoComissaoService;

	private TipoInformativoComissao tipoInformativoComissao;

	private MyListbox tipoInformativoComissaoList;

	private MyTextbox txtNome;

	private Button btnApagar;

	private static Logger log = Logger.getLogger(EditarTipoInformativoComissaoController.class);

	public TipoInformativoComissao getTipoInformativoComissao() {
		return tipoInformativoComissao;
	}

	public void setTipoInformativoComissao(TipoInformativoComissao tipoInformativoComissao) {
		this.tipoInformativoComissao = tipoInformativoComissao;
	}

	public MyListbox getTipoInformativoComissaoList() {
		return tipoInformativoComissaoList;
	}

	public void setTipoInformativoComissaoList(MyListbox tipoInformativoComissaoList) {
		this.tipoInformativoComissaoList = tipoInformativoComissaoList;
	}

	public MyTextbox getTxtNome() {
		return txtNome;
	}

	public void setTxtNome(MyTextbox txtNome) {
		this.txtNome = txtNome;
	}

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		tipoInformativoComissao = (TipoInformativoComissao) Executions.getCurrent().getArg()
				.get("tipoInformativoComissao");
		tipoInformativoComissaoList = (MyListbox) Executions.getCurrent().getArg().get("tipoInformativoComissaoList");

		// The text box is filled only when a description exists. The id check below reads the
		// record directly, so the caller has to pass one.
		if (tipoInformativoComissao != null && tipoInformativoComissao.getDesctipo() != null) {
			txtNome.setText(tipoInformativoComissao.getDesctipo());
		}
		// A null id marks a record not yet persisted, so the delete button is hidden.
		if (tipoInformativoComissao.getTipoinformativoId() == null) {
			btnApagar.setVisible(false);

		}
		txtNome.focus();
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {

		txtNome.getValue();

		try {

			// The record is changed in memory from the text box before the check, so the service
			// sees the description being saved. These changes stay on the record even if the save
			// is refused.
			tipoInformativoComissao.setActivo(Boolean.TRUE);
			tipoInformativoComissao.setFecmodif(Calendar.getInstance().getTime());
			tipoInformativoComissao.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			tipoInformativoComissao.setDesctipo(txtNome.getText());

			// The save goes ahead only when existeTipoInformativo returns true; false shows the
			// duplicate-description message and returns without writing.
			if (!tipoInformativoComissaoService.existeTipoInformativo(tipoInformativoComissao)) {
				Messagebox.show(Labels.getLabel("editarTipoInformativoComissaoController.MSG.DescricaoDuplicada"),
						Labels.getLabel("busquedaTipoServicioController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
				return;
			}

			// New records are added to the listbox with addItemNovo and existing ones are updated
			// in place, in both cases only after the service call succeeds.
			if (tipoInformativoComissao.getTipoinformativoId() == null) {
				tipoInformativoComissaoService.suscribir(tipoInformativoComissao);
				tipoInformativoComissaoList.addItemNovo(tipoInformativoComissao);
			} else {
				tipoInformativoComissaoService.actualizacion(tipoInformativoComissao);
				tipoInformativoComissaoList.updateItem(tipoInformativoComissao);
			}

			Messagebox.show(Labels.getLabel("editarTipoInformativoComissaoController.MSG.suscribirOK"),
					Labels.getLabel("busquedaTipoServicioController.window.title"), Messagebox.OK,
					Messagebox.INFORMATION);

			closeWindow();

		} catch (Exception ex) {
			// Only the exception's text is logged, and the window stays open after the generic
			// error message.
			log.error("busquedaTipoServicioController :" + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("busquedaTipoServicioController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
	}

	public void onClick$btnApagar(Event ev) {
		try {

			// Any answer other than YES leaves the record and list untouched.
			int resp = Messagebox.show(Labels.getLabel("editarTipoInformativoComissaoController.MSG.BorrarPergunta"),
					Labels.getLabel("busquedaTipoServicioController.window.title"), Messagebox.YES | Messagebox.NO,
					Messagebox.QUESTION);

			if (resp == Messagebox.YES) {
				// After the service call returns, the record leaves the listbox and the window
				// closes. An exception is only logged, with no message shown to the user.
				tipoInformativoComissaoService.borrar(tipoInformativoComissao);

				Messagebox.show(Labels.getLabel("editarTipoInformativoComissaoController.MSG.BorrarOK"),
						Labels.getLabel("busquedaTipoServicioController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);

				tipoInformativoComissaoList.removeItem(tipoInformativoComissao);
				closeWindow();
			}
		} catch (Exception ex) {
			log.error(ex);
		}
	}

}
