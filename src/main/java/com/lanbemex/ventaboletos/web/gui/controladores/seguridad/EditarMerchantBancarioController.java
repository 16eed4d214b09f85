/*
 * Drives the ZK window that adds a MerchantBancario to a bank company's merchant list held by the
 * caller. doAfterCompose builds a new merchant, active and stamped with the current user and time,
 * and ties it to the "companiaBancaria" window argument. Saving refuses a merchant key already in
 * the caller's list; otherwise it appends the merchant to that list and refreshes the caller's
 * listbox. No service is called here, so the merchant only goes into the caller's list and
 * listbox.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import com.lanbemex.ventaboletos.entidad.CompaniaBancaria;
import com.lanbemex.ventaboletos.entidad.MerchantBancario;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.Calendar;
import java.util.List;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;

@Controller("editarMerchantBancarioController")
@Scope("prototype")

public class EditarMerchantBancarioController extends MyGenericForwardComposer {
	private CompaniaBancaria companiaBancaria;
	private MerchantBancario merchantBancario;
	private List<MerchantBancario> lsMerchantBancario;
	private MyListbox merchantBancarioList;

	public MerchantBancario getMerchantBancario() {
		return merchantBancario;
	}

	public void setMerchantBancario(MerchantBancario merchantBancario) {
		this.merchantBancario = merchantBancario;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		companiaBancaria = (CompaniaBancaria) Executions.getCurrent().getArg().get("companiaBancaria");
		merchantBancarioList = (MyListbox) Executions.getCurrent().getArg().get("merchantBancarioList");
		// The list object comes from the caller's arguments, so the add in the save handler
		// changes the caller's own list.
		lsMerchantBancario = (List<MerchantBancario>) Executions.getCurrent().getArg().get("lsMerchantBancario");

		merchantBancario = new MerchantBancario();
		merchantBancario.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		merchantBancario.setActivo(Boolean.TRUE);
		merchantBancario.setFecmodif(Calendar.getInstance().getTime());
		merchantBancario.setCompaniaBancaria(companiaBancaria);
	}

	/**
	 * Compares each listed merchant's cvemerchant with the new one by equals; a match shows the
	 * exists message and returns with the window open and the list unchanged, otherwise the
	 * merchant is added, the whole list re-set on the listbox and the window closed.
	 */
	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		for (MerchantBancario ub : lsMerchantBancario) {
			if (ub.getCvemerchant().equals(merchantBancario.getCvemerchant())) {
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
						Labels.getLabel("editarMerchantBancarioController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
				return;
			}
		}

		lsMerchantBancario.add(merchantBancario);
		merchantBancarioList.setData(lsMerchantBancario);
		closeWindow();
	}
}
