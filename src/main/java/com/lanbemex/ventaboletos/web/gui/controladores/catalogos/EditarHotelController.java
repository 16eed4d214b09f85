/*
 * Drives a ZK popup for creating, editing and deleting one hotel record. doAfterCompose reads the
 * Hotel and the caller's MyListbox from the execution arguments, applies a phone input mask and
 * hides the delete button for records not yet stored. The save handler stamps audit fields and
 * reduces the phone to digits. It then inserts or updates through HotelService depending on
 * whether the id is null, mirrors the change into the caller's list and closes. The delete handler
 * asks for confirmation, deletes, removes the row and closes.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Hotel;
import com.lanbemex.ventaboletos.service.HotelService;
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
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Button;

@Controller("editarHotelController")
@Scope("prototype")
public class EditarHotelController extends MyGenericForwardComposer {

	private static Logger log = Logger.getLogger(EditarHotelController.class);
	private static final long serialVersionUID = 1L;

	@Autowired
	private HotelService hotelService;

	/**
	 * Entity passed in by the opener under the "hotel" argument; its fields are edited in place
	 * and it is the same object that is saved, updated or deleted.
	 */
	private Hotel hotel;

	/**
	 * List in the opening window; it is patched in place after a save or delete so the caller
	 * shows the change without a new search.
	 */
	private MyListbox hotelList;
	private Button btnApagar;
	private MyTextbox txtNome;
	private MyTextbox txtCep;
	private MyTextbox txtEndereco;
	private MyTextbox txtNumero;
	private MyTextbox txtComplemento;
	private MyTextbox txtBairro;
	private MyTextbox txtCidade;
	private MyTextbox txtEstado;
	private MyTextbox txtDesctelefone;
	
	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public Hotel getHotel() {
		return hotel;
	}

	public void setHotel(Hotel hotel) {
		this.hotel = hotel;
	}

	public MyTextbox getTxtNome() {
		return txtNome;
	}

	public void setTxtNome(MyTextbox txtNome) {
		this.txtNome = txtNome;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {

		// Called first so the component fields are in place before aplicarMascara and the later
		// lines use them.
		super.doAfterCompose(comp);

		// Aplicar mascara de entrada do campo telefone
		this.aplicarMascara();

		// VERIFICAR SE VEIO OU NÃO UM REGISTRO
		// CASO SEJA DIFERENTE DE NULL
		hotel = (Hotel) Executions.getCurrent().getArg().get("hotel");
		hotelList = (MyListbox) Executions.getCurrent().getArg().get("hotelList");
		// SE O ID NÃO FOR DIFERENTE DE NULL, O EDITOR É APRESENTADO SEM O BOTOMM DE APAGAR.
		if (hotel.getHotelId() == null) {
			// A null id marks a record that is not stored yet, so there is nothing to delete.
			btnApagar.setVisible(Boolean.FALSE);
		}

		txtNome.focus();
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		// LER OS CAMPOS FORÇA A VALIDAÇÃO DAS RESTRIÇÕES DE ENTRADA
		txtNome.getValue();
		txtBairro.getValue();
		txtCep.getValue();
		txtCidade.getValue();
		txtComplemento.getValue();
		txtEndereco.getValue();
		txtEstado.getValue();
		txtNumero.getValue();
		txtDesctelefone.getValue();

		try {
			// Audit fields are set on every save: the active flag, the current time and the
			// logged-in user's id.
			hotel.setActivo(Boolean.TRUE);
			hotel.setFecmodif(Calendar.getInstance().getTime());
			hotel.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			// Only digits are kept, so the masked text "(11)2345-6789" is stored as "1123456789".
			hotel.setDesctelefone(txtDesctelefone.getValue().replaceAll("[^0-9]", ""));
			// A null id means insert with suscribir and add a new row; otherwise update with
			// actualizacion and refresh the existing row.
			if (hotel.getHotelId() == null) {
				hotelService.suscribir(hotel);
				hotelList.addItemNovo(hotel);
			} else {
				hotelService.actualizacion(hotel);
				hotelList.updateItem(hotel);
			}

			Messagebox.show(Labels.getLabel("editarHotelController.MSG.suscribirOK"),
					Labels.getLabel("editarHotelController.window.title"), Messagebox.OK,
					Messagebox.INFORMATION);

			closeWindow();

		} catch (Exception ex) {
			// On any failure the error is logged, a generic message is shown and the window stays
			// open; the hotel object may already hold the new audit values.
			log.error("editarHotelController: " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarHotelController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
		}
	}

	public void onClick$btnApagar(Event ev) {
		try {
			// USUÁRIO CONFIRMA SE REALMENTE SOLICITA BORRAR O HOTEL
			int resp = Messagebox.show(Labels.getLabel("editarHotelController.MSG.borrarPergunta"),
					Labels.getLabel("editarHotelController.window.title"), Messagebox.YES | Messagebox.NO,
					Messagebox.QUESTION);
			// Answering NO leaves the record, the list and the window untouched.
			if (resp == Messagebox.YES) {
				hotelService.borrar(hotel);

				Messagebox.show(Labels.getLabel("editarHotelController.MSG.borrarOK"),
						Labels.getLabel("editarHotelController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				hotelList.removeItem(hotel);
				closeWindow();
			}

		} catch (Exception ex) {
			// Failures are only logged; the user gets no error dialog and the window stays open.
			log.error(ex);
		}
	}

	/**
	 * Runs in the browser: it selects the phone textbox by its ZK uuid and applies a jQuery mask,
	 * so the typed text carries punctuation that onClick$btnSalvar later strips.
	 */
	public void aplicarMascara() {
		Clients.evalJavaScript("jQuery('#" + this.txtDesctelefone.getUuid() + "').mask('(99)9999-9999?9')");
	}

	public MyTextbox getTxtCep() {
		return txtCep;
	}

	public void setTxtCep(MyTextbox txtCep) {
		this.txtCep = txtCep;
	}

	public MyTextbox getTxtEndereco() {
		return txtEndereco;
	}

	public void setTxtEndereco(MyTextbox txtEndereco) {
		this.txtEndereco = txtEndereco;
	}

	public MyTextbox getTxtComplemento() {
		return txtComplemento;
	}

	public void setTxtComplemento(MyTextbox txtComplemento) {
		this.txtComplemento = txtComplemento;
	}

	public MyTextbox getTxtBairro() {
		return txtBairro;
	}

	public void setTxtBairro(MyTextbox txtBairro) {
		this.txtBairro = txtBairro;
	}

	public MyTextbox getTxtCidade() {
		return txtCidade;
	}

	public void setTxtCidade(MyTextbox txtCidade) {
		this.txtCidade = txtCidade;
	}

	public MyTextbox getTxtEstado() {
		return txtEstado;
	}

	public void setTxtEstado(MyTextbox txtEstado) {
		this.txtEstado = txtEstado;
	}

	public MyTextbox getTxtNumero() {
		return txtNumero;
	}

	public void setTxtNumero(MyTextbox txtNumero) {
		this.txtNumero = txtNumero;
	}

	public MyTextbox getTxtDesctelefone() {
		return txtDesctelefone;
	}

	public void setTxtDesctelefone(MyTextbox txtDesctelefone) {
		this.txtDesctelefone = txtDesctelefone;
	}
}
