/*
 * Backs a ZK dialog that creates, edits or deletes one TarjetaCredito. doAfterCompose takes the
 * logged user's companies as the company list and receives the card and the parent MyListbox as
 * window arguments. It hides the delete button for a card that has no id yet. Save validates the
 * fields, stamps the card and then inserts or updates it, mirroring the change into the parent
 * list. A failure is logged and reported with a generic error box.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.TarjetaCredito;
import com.lanbemex.ventaboletos.service.TarjetaCreditoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;

import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Textbox;

@Controller("editarTarjetaCreditoController")
@Scope("prototype")
public class EditarTarjetaCreditoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	private static Logger log = Logger.getLogger(EditarTarjetaCreditoController.class);
	
	@Autowired
    private TarjetaCreditoService tarjetaCreditoService;

    private MyListbox tarjetaCreditoList;
	private Textbox txtDescTarjetaCredito;
	private Intbox txtCantMaxSinTasa;
	private Intbox txtCanMaxConTasa;
	private MyTextboxDecimal txtTasa;
	private Button btnApagar;
    private Combobox cmbEmpresa;
    private List<Empresa> lsEmpresas;
    private TarjetaCredito tarjetaCredito;
	
	public TarjetaCredito getTarjetaCredito() {
		return tarjetaCredito;
	}

	public void setTarjetaCredito(TarjetaCredito tarjetaCredito) {
		this.tarjetaCredito = tarjetaCredito;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Unlike the payment-restriction dialog, this list has no "all companies" entry; it holds
		// only the user's own companies.
		lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();
        super.doAfterCompose(comp);
        tarjetaCredito = (TarjetaCredito) Executions.getCurrent().getArg().get("tarjetaCredito");
        tarjetaCreditoList = (MyListbox) Executions.getCurrent().getArg().get("tarjetaCreditoList");
		txtDescTarjetaCredito.focus();
		// A null id marks a card not yet stored, so there is nothing to delete and the button is
		// hidden.
		if (tarjetaCredito.getTarjetaCreditoId() == null){
			btnApagar.setVisible(false);
		}
    }

	public void onClick$btnSalvar(Event ev) throws InterruptedException{
		// getValue() checks each field's constraint
		cmbEmpresa.getValue();
		txtDescTarjetaCredito.getValue();
		txtCantMaxSinTasa.getValue();
		txtCanMaxConTasa.getValue();
		txtTasa.getValue();
		
		// The field checks above run outside this try, so a constraint failure skips the stamping
		// and saving entirely.
		try {
			// The card is marked active and stamped with the current time and user on every save,
			// including edits.
			tarjetaCredito.setActivo(true);
			tarjetaCredito.setFecmodif(Calendar.getInstance().getTime());
			tarjetaCredito.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			// A null id triggers an insert and adds a new row to the parent list. An existing id
			// triggers an update and refreshes its row.
			if (tarjetaCredito.getTarjetaCreditoId() == null){
				tarjetaCreditoService.suscribir(tarjetaCredito);
				tarjetaCreditoList.addItemNovo(tarjetaCredito);
			}else{
				tarjetaCreditoService.actualizacion(tarjetaCredito);
				tarjetaCreditoList.updateItem(tarjetaCredito);
			}
			Messagebox.show(Labels.getLabel("editarTarjetaCreditoController.MSG.suscribirOK"),
					Labels.getLabel("editarTarjetaCreditoController.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-information");
			closeWindow();
		}catch (Exception ex) {
			// The exception is logged with the controller prefix, the user sees the generic
			// "MSG.Error" text, and the window stays open for another attempt.
			log.error("editarTarjetaCreditoController: " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarTarjetaCreditoController.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-error");
		}
	}

	public void onClick$btnApagar(Event ev){
		try {
			int resp = Messagebox.show((Labels.getLabel("editarTarjetaCreditoController.MSG.borrarPergunta")), Labels.getLabel("editarTarjetaCreditoController.window.title"), Messagebox.YES |  Messagebox.NO,
					"z-msgbox z-msgbox-question");
			// Only a YES answer deletes the card. The parent list loses the row after the service
			// delete returns, and then the window closes.
			if (resp == Messagebox.YES) {
				tarjetaCreditoService.borrar(tarjetaCredito);
				Messagebox.show(Labels.getLabel("editarTarjetaCreditoController.MSG.borrarOK"),
						Labels.getLabel("editarTarjetaCreditoController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-information");
				tarjetaCreditoList.removeItem(tarjetaCredito);
				closeWindow();
			}
		}catch (Exception ex) {
			log.error(ex);
		}
	}

	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}

}
