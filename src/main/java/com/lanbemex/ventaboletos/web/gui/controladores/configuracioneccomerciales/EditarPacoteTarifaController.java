/*
 * Backs the dialog that links a tariff value, a web-sale flag and an optional category to a
 * package (Pacote) and tariff type. doAfterCompose loads all categories and reads the existing
 * PacoteTarifa, package, tariff type and caller's list from the window arguments. It then fills
 * the inputs from whichever of these is present. On save, the entered values go to
 * PacoteTarifaService.vincularPacoteTarifa, and the record it returns is pushed into the caller's
 * list before the window closes.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.Pacote;
import com.lanbemex.ventaboletos.entidad.PacoteTarifa;
import com.lanbemex.ventaboletos.entidad.TipoTarifaPacote;
import com.lanbemex.ventaboletos.service.CategoriaService;
import com.lanbemex.ventaboletos.service.PacoteTarifaService;
import com.lanbemex.ventaboletos.utilerias.BigDecimalUtil;
import com.lanbemex.ventaboletos.utilerias.LocaleUtil;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Messagebox;

@Controller(value = "editarPacoteTarifaController")
@Scope(value = "prototype")
public class EditarPacoteTarifaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	private static Logger log = Logger.getLogger(EditarPacoteTarifaController.class);

	@Autowired
	private PacoteTarifaService pacoteTarifaService;
	
	@Autowired
	private CategoriaService categoriaService;

	/**
	 * All categories, loaded once per dialog and exposed through getLsCategorias.
	 */
	private List<Categoria> lsCategorias;
	private Combobox cmbCategoria;

	private Pacote pacote;
	private TipoTarifaPacote tipoTarifaPacote;

	private MyListbox tarifaPacoteList;

	private MyTextbox txtDescTarifa;
	private MyTextboxDecimal tarifa;

	private Checkbox chkIndvendaweb;

	/**
	 * Null when the window is opened without an existing tariff; the inputs then start empty and
	 * vincularPacoteTarifa receives null.
	 */
	PacoteTarifa pacoteTarifa;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		lsCategorias = categoriaService.obtenerTodos();

		pacoteTarifa = (PacoteTarifa) Executions.getCurrent().getArg()
				.get("pacoteTarifa");
		pacote = (Pacote) Executions.getCurrent().getArg().get("pacote");
		tipoTarifaPacote = (TipoTarifaPacote)Executions.getCurrent().getArg().get("tipoTarifaPacote");

		tarifaPacoteList = (MyListbox) Executions.getCurrent().getArg()
				.get("tarifaPacoteList");

		// The tariff type is optional here; when it is absent the description box keeps its
		// default.
		if (tipoTarifaPacote != null) {
			txtDescTarifa.setValue(tipoTarifaPacote.getDesctipotarifa());
		}

		if (pacoteTarifa != null) {
			// The stored tariff is shown with two decimal places, formatted for the current
			// locale.
			tarifa.setValue(BigDecimalUtil.getBigDecimalToStringDouble2CasasDecimaisFormatado(
					pacoteTarifa.getTarifa(), LocaleUtil.getLocale()));
			// A null web-sale flag is shown as unchecked.
			chkIndvendaweb.setChecked(pacoteTarifa.getIndvendaweb() != null ? pacoteTarifa
					.getIndvendaweb() : false);

			if(pacoteTarifa.getCategoria() != null){
				cmbCategoria.setValue(pacoteTarifa.getCategoria().getDesccategoria());
			}
		}
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		chkIndvendaweb.getValue();

		try {

			// The tariff type's description is overwritten from the text box before the link is
			// made.
			tipoTarifaPacote.setDesctipotarifa(txtDescTarifa.getValue());
			
			Categoria categoria = null;
			// With no item selected, a null category is passed to the service.
			if (cmbCategoria.getSelectedItem() != null) {
				categoria = (Categoria) cmbCategoria.getSelectedItem().getValue();
			}

			// The record returned by the service replaces the held one and is the object the list
			// row is updated with.
			pacoteTarifa = pacoteTarifaService.vincularPacoteTarifa(
					pacoteTarifa, pacote, tipoTarifaPacote,
					tarifa.getValueDecimal(), chkIndvendaweb.isChecked(), categoria);
			
			tarifaPacoteList.updateItem(pacoteTarifa);
			
			closeWindow();

		} catch (WrongValueException ex) {
			throw ex;
		} catch (Exception ex) {
			// Other failures are logged and shown with the exception text appended; the window
			// stays open.
			log.error(ex);
			Messagebox.show(Labels.getLabel("MSG.Error").concat(" - ").concat(ex.toString()), Labels
					.getLabel("editarConfiguracionPacoteController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
		}
	}

	public List<Categoria> getLsCategorias() {
		return lsCategorias;
	}

	public void setLsCategorias(List<Categoria> lsCategorias) {
		this.lsCategorias = lsCategorias;
	}

}
