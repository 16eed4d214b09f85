/*
 * Drives an edit window for one PrecoApanhe record. It creates the record when it has no id yet
 * and updates it otherwise. doAfterCompose takes the record and the opener's listbox from the
 * execution arguments, loads all hotels, hides the delete button for an unsaved record and shows
 * the stored price. Saving rejects a record with more than one of hotel, colonia and ciudad set.
 * It then stamps the active flag, modification time, user and price, calls the service and mirrors
 * the result in the listbox. Deleting asks for confirmation first.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.Hotel;
import com.lanbemex.ventaboletos.entidad.PrecoApanhe;
import com.lanbemex.ventaboletos.service.HotelService;
import com.lanbemex.ventaboletos.service.PrecoApanheService;
import com.lanbemex.ventaboletos.utilerias.BigDecimalUtil;
import com.lanbemex.ventaboletos.utilerias.LocaleUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxCiudad;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxColonia;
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
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;

@Controller("editarPrecoApanheController")
@Scope("prototype")
public class EditarPrecoApanheController extends
		MyGenericForwardComposer {
	
	private static Logger log = Logger.getLogger(EditarPrecoApanheController.class);		

	private static final long serialVersionUID = 1L;

	@Autowired
	private PrecoApanheService precoApanheService;

	@Autowired
	private HotelService hotelService;

	private PrecoApanhe precoApanhe;

	/**
	 * Opener's listbox: a new record is added to it, and an existing one is updated or removed,
	 * each only after the matching service call.
	 */
	private MyListbox precoApanheList;

	private Button btnApagar;

	private MyTextboxDecimal txtPreco;
	private Combobox cmbHotel;
	private MyComboboxColonia cmbColonia;
	private MyComboboxCiudad cmbCiudad;

	/**
	 * All hotels, loaded at composition and exposed through getLsHotel.
	 */
	private List<Hotel> lsHotel;

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		this.precoApanhe = (PrecoApanhe) Executions.getCurrent()
				.getArg().get("precoApanhe");
		this.precoApanheList = (MyListbox) Executions
				.getCurrent().getArg()
				.get("precoApanheList");
		lsHotel = hotelService.obtenerTodos();
		// A record without an id has never been stored, so there is nothing to delete. This call
		// also needs the precoApanhe argument to be present.
		if (precoApanhe.getPrecoapanheId() == null)
			this.btnApagar.setVisible(false);

		// With no price yet the text box is left as it is; otherwise the price is formatted with
		// two decimal places in the current locale.
		if (this.precoApanhe.getPreco() != null)
			this.txtPreco
					.setValue(BigDecimalUtil
							.getBigDecimalToStringDouble2CasasDecimaisFormatado(
									precoApanhe.getPreco(),
									LocaleUtil.getLocale()));

	}
 
	public void onClick$btnSalvar(Event ev) throws InterruptedException {

		try {
			// read the fields so their constraints are checked before saving
			txtPreco.getValue();
			cmbCiudad.getValue();
			cmbColonia.getValue();
			cmbHotel.getValue();

			// The rule check runs before anything is written to the record, so a rejected save
			// leaves the record unchanged and the window open.
			if (verificarHotelColoniaCiudadInformado()){
				Messagebox.show(Labels
						.getLabel("editarPrecoApanheController.error.verificarHotelColoniaCiudadInformado.label"),
					Labels
						.getLabel("editarPrecoApanheController.window.title"),
					Messagebox.OK,
					"z-msgbox z-msgbox-information");
				return ;
			}

			precoApanhe.setActivo(true);
			// Modification time is the current time when save is clicked.
			precoApanhe.setFecmodif(Calendar.getInstance().getTime());
			precoApanhe.setUsuarioId(UsuarioLogado.getUsuarioLogado()
					.getUsuarioId());
			// The price is read back from the text box as a decimal and replaces the value shown
			// at composition.
			precoApanhe.setPreco(txtPreco.getValueDecimal());

			// Id null means a new record: suscribir, then addItemNovo. Otherwise actualizacion,
			// then updateItem.
			if (precoApanhe.getPrecoapanheId() == null) {
				precoApanheService.suscribir(precoApanhe);
				precoApanheList.addItemNovo(precoApanhe);
			} else {
				precoApanheService.actualizacion(precoApanhe);
				precoApanheList.updateItem(precoApanhe);
			}

			Messagebox
					.show(Labels
							.getLabel("editarPrecoApanheController.MSG.suscribirOK"),
							(Labels
									.getLabel("editarPrecoApanheController.window.title")),
									Messagebox.OK,
									"z-msgbox z-msgbox-information");

			closeWindow();
		} catch (Exception ex) {
			// Only the exception's text is logged, without a stack trace; the user gets the
			// generic MSG.Error message and the window stays open.
			log.error("editarPrecoApanheController: " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),(Labels
					.getLabel("editarPrecoApanheController.window.title")),
					Messagebox.OK,
					"z-msgbox z-msgbox-error");
		}

	}
	
	// true when more than one of hotel, colonia and ciudad is set
	private boolean verificarHotelColoniaCiudadInformado(){
		// Counts the entity's own hotel, colonia and ciudad fields, not the combos. With hotel and
		// ciudad set the count is 2 and the result is true; with only colonia set it is 1, and
		// with none it is 0, and both return false.
		int qtdeInformado = 0;
		
		qtdeInformado += precoApanhe.getHotel() != null ? 1 : 0;
		
		qtdeInformado += precoApanhe.getColonia() != null ? 1 : 0;
		
		qtdeInformado += precoApanhe.getCiudad() != null ? 1 : 0;
		
		return qtdeInformado > 1;
	}

	/**
	 * Delete handler: on NO nothing happens. Any exception is only logged, so the user sees no
	 * error message and the window stays open.
	 */
	public void onClick$btnApagar(Event ev) {
		try {
			int resp = Messagebox
					.show(Labels
							.getLabel("editarPrecoApanheController.MSG.borrarPergunta"),
							(Labels
									.getLabel("editarPrecoApanheController.window.title")),
							Messagebox.YES | Messagebox.NO,
							"z-msgbox z-msgbox-question");

			if (resp == Messagebox.YES) {
				precoApanheService.borrar(precoApanhe);
				Messagebox.show(Labels
						.getLabel("editarPrecoApanheController.MSG.borrarOK"),
						(Labels
								.getLabel("editarPrecoApanheController.window.title")),
						Messagebox.OK,
						"z-msgbox z-msgbox-information");
				precoApanheList.removeItem(precoApanhe);
				closeWindow();
			}
		} catch (Exception ex) {
			log.error(ex);
		}
	}

	public PrecoApanhe getPrecoApanhe() {
		return precoApanhe;
	}

	public void setPrecoApanhe(PrecoApanhe precoApanhe) {
		this.precoApanhe = precoApanhe;
	}

	public List<Hotel> getLsHotel() {
		return lsHotel;
	}

	public void setLsHotel(List<Hotel> lsHotel) {
		this.lsHotel = lsHotel;
	}

	public Combobox getCmbHotel() {
		return cmbHotel;
	}

	public void setCmbHotel(Combobox cmbHotel) {
		this.cmbHotel = cmbHotel;
	}

	public MyComboboxColonia getCmbColonia() {
		return cmbColonia;
	}

	public void setCmbColonia(MyComboboxColonia cmbColonia) {
		this.cmbColonia = cmbColonia;
	}

	public MyComboboxCiudad getCmbCiudad() {
		return cmbCiudad;
	}

	public void setCmbCiudad(MyComboboxCiudad cmbCiudad) {
		this.cmbCiudad = cmbCiudad;
	}

	public MyTextboxDecimal getTxtPreco() {
		return txtPreco;
	}

	public void setTxtPreco(MyTextboxDecimal txtPreco) {
		this.txtPreco = txtPreco;
	}

}
