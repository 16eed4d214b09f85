/*
 * Drives a ZK edit dialog for one FiscalTotnaofiscalEmpresa record, which the opening window
 * passes in together with its MyListbox. doAfterCompose builds the totalizer type names from
 * TipoTotalizadorNaoFiscal, the company list from the logged-in user and a sorted TipoEventoExtra
 * list with one blank entry. The chosen type decides, through isTemEE, whether the TipoEventoExtra
 * combobox is usable. That check runs when a stored record opens and on every type change. Saving
 * writes the type, the optional event type and the description to the record and persists it.
 * Deleting removes the record through the service, and each action refreshes the list and closes
 * the window on success.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.impressaofiscal;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FiscalTotnaofiscalEmpresa;
import com.lanbemex.ventaboletos.entidad.TipoEventoExtra;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.FiscalImpressoraService;
import com.lanbemex.ventaboletos.service.TipoEventoExtraService;
import com.lanbemex.ventaboletos.service.impl.FiscalImpressoraServiceImpl;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Textbox;

@Controller("editarTotnaofiscalEmpresaController")
@Scope("prototype")
public class EditarTotnaofiscalEmpresaController extends
		MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private FiscalImpressoraService fiscalImpressoraService;

	@Autowired
	private TipoEventoExtraService tipoEventoExtraService;

	/**
	 * Record under edit; a null id means it has not been stored yet.
	 */
	private FiscalTotnaofiscalEmpresa totnaofiscalEmpresa;
	private MyListbox totnaofiscalEmpresaList;
	private Combobox cmbEmpresa;
	private List<Empresa> lsEmpresas;
	private Combobox cmbTipototalizador;
	/**
	 * Names of the TipoTotalizadorNaoFiscal constants in enum order; a record's stored type must
	 * be one of them, because it is read back with valueOf.
	 */
	private List<String> lsTipototalizador = new ArrayList<String>();
	private Combobox cmbTipoEventoExtra;
	/**
	 * Event types from the service plus one blank entry, sorted by description.
	 */
	private List<TipoEventoExtra> lsTipoEventoExtra;
	private Textbox txtIndice;
	private Textbox txtDescricao;
	private Checkbox chkImportarImp;
	private Button btnApagar;

	private static Logger log = Logger
			.getLogger(EditarTotnaofiscalEmpresaController.class);

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// All choice lists are prepared before super.doAfterCompose; the combobox and button
		// fields used further down are only wired by that call.
		for (FiscalImpressoraServiceImpl.TipoTotalizadorNaoFiscal tipo : FiscalImpressoraServiceImpl.TipoTotalizadorNaoFiscal
				.values()) {
			lsTipototalizador.add(tipo.name());
		}
		lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();
		lsTipoEventoExtra = tipoEventoExtraService.obtenerTodos();
		// Placeholder whose description is a single space. In plain String order it sorts ahead of
		// any description starting with a letter or digit, e.g. " " before "A", because the space
		// character has the lower code.
		TipoEventoExtra eventoExtra = new TipoEventoExtra();
		eventoExtra.setDescTipoEvento(" ");
		lsTipoEventoExtra.add(eventoExtra);
		// Compares descriptions only, so every TipoEventoExtra from the service needs a non-null
		// description for the sort to succeed.
		Comparator<TipoEventoExtra> comparator = new Comparator<TipoEventoExtra>() {
			@Override
			public int compare(TipoEventoExtra o1, TipoEventoExtra o2) {
				return o1.getDescTipoEvento().compareTo(o2.getDescTipoEvento());
			}
		};
		Collections.sort(lsTipoEventoExtra, comparator);
		super.doAfterCompose(comp);

		totnaofiscalEmpresa = (FiscalTotnaofiscalEmpresa) Executions
				.getCurrent().getArg().get("totnaofiscalEmpresa");
		totnaofiscalEmpresaList = (MyListbox) Executions.getCurrent().getArg()
				.get("totnaofiscalEmpresaList");

		// New records have nothing to delete. For stored ones, valueOf turns the saved type name
		// back into its constant and throws IllegalArgumentException if no constant matches.
		if (totnaofiscalEmpresa.getFiscaltotnaofiscalId() == null) {
			btnApagar.setVisible(Boolean.FALSE);
		} else {
			FiscalImpressoraServiceImpl.TipoTotalizadorNaoFiscal tipoTotalizadorNaoFiscal = FiscalImpressoraServiceImpl.TipoTotalizadorNaoFiscal
					.valueOf(totnaofiscalEmpresa.getTipototalizador());
			// Se tem EE
			cmbTipoEventoExtra.setDisabled(!tipoTotalizadorNaoFiscal
					.isTemEE());
		}

	}

	/**
	 * The reads below validate before the try block, so a failing constraint stops the save before
	 * the record is touched.
	 */
	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		// Reading the values triggers the comboboxes' constraint validation
		cmbEmpresa.getValue();
		cmbTipoEventoExtra.getValue();
		cmbTipototalizador.getValue();

		try {
			Comboitem itemTipoEventoExtra = cmbTipoEventoExtra
					.getSelectedItem();
			// An item whose value prints as blank after trimming counts as no choice, as does no
			// selection at all; e.g. a value printing " " trims to "", and the record's event link
			// is cleared.
			if (itemTipoEventoExtra != null
					&& !"".equals(itemTipoEventoExtra.getValue().toString()
							.trim())) {
				TipoEventoExtra tipoeventoextra = (TipoEventoExtra) itemTipoEventoExtra
						.getValue();
				totnaofiscalEmpresa.setTipoeventoextra(tipoeventoextra);
			} else {
				totnaofiscalEmpresa.setTipoeventoextra(null);
			}

			Comboitem itemTipototalizador = cmbTipototalizador
					.getSelectedItem();
			// Without a selection the record keeps the type it had.
			if (itemTipototalizador != null) {
				String tipoTotalizadorNaoFiscal = (String) itemTipototalizador
						.getValue();
				totnaofiscalEmpresa.setTipototalizador(tipoTotalizadorNaoFiscal);
			}

			totnaofiscalEmpresa.setDescricao(txtDescricao.getText());

			// A BusinessException from here shows its localized message and leaves the window
			// open.
			fiscalImpressoraService
					.suscribirActualizarTotnaofiscalEmpresa(totnaofiscalEmpresa);

			totnaofiscalEmpresaList.updateItem(totnaofiscalEmpresa);
			Messagebox.show(
					Labels.getLabel("editarTotnaofiscalEmpresaController.MSG.suscribirOK"),
					Labels.getLabel("editarTotnaofiscalEmpresaController.window.title"),
					Messagebox.OK, "z-msgbox z-msgbox-information");
			closeWindow();

		} catch (BusinessException ex) {
			Messagebox.show(
					ex.getLocalizedMessage(),
					Labels.getLabel("editarTotnaofiscalEmpresaController.window.title"),
					Messagebox.OK, "z-msgbox z-msgbox-error");
		} catch (Exception ex) {
			// WrongValueException is rethrown so that ZK reports it on the offending field instead
			// of in the generic error box.
			if (ex instanceof WrongValueException) {
				throw (WrongValueException) ex;
			}
			log.error("editarTotnaofiscalEmpresaController: " + ex);
			Messagebox.show(
					Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarTotnaofiscalEmpresaController.window.title"),
					Messagebox.OK, "z-msgbox z-msgbox-error");
		}
	}

	/**
	 * After a Yes answer the record is removed through the service and its row dropped. Failures
	 * are only logged, so the window then stays open with no message.
	 */
	public void onClick$btnApagar(Event ev) {
		try {
			int resp = Messagebox.show(
					Labels.getLabel("editarTotnaofiscalEmpresaController.MSG.borrarPergunta"),
					Labels.getLabel("editarTotnaofiscalEmpresaController.window.title"),
					Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			if (resp == Messagebox.YES) {

				fiscalImpressoraService
						.borrarTotnaofiscalEmpresa(totnaofiscalEmpresa);

				Messagebox.show(
						Labels.getLabel("editarTotnaofiscalEmpresaController.MSG.borrarOK"),
						Labels.getLabel("editarTotnaofiscalEmpresaController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);

				totnaofiscalEmpresaList.removeItem(totnaofiscalEmpresa);
				closeWindow();
			}
		} catch (Exception ex) {
			log.error(ex);
		}

	}

	/**
	 * @return the lsTipoEventoExtra
	 */
	public List<TipoEventoExtra> getLsTipoEventoExtra() {
		return lsTipoEventoExtra;
	}

	/**
	 * @param lsTipoEventoExtra
	 *            the lsTipoEventoExtra to set
	 */
	public void setLsTipoEventoExtra(List<TipoEventoExtra> lsTipoEventoExtra) {
		this.lsTipoEventoExtra = lsTipoEventoExtra;
	}

	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}

	public FiscalTotnaofiscalEmpresa getTotnaofiscalEmpresa() {
		return totnaofiscalEmpresa;
	}

	public void setTotnaofiscalEmpresa(
			FiscalTotnaofiscalEmpresa totnaofiscalEmpresa) {
		this.totnaofiscalEmpresa = totnaofiscalEmpresa;
	}

	public MyListbox getTotnaofiscalEmpresaList() {
		return totnaofiscalEmpresaList;
	}

	public void setTotnaofiscalEmpresaList(
			MyListbox totnaofiscalEmpresaList) {
		this.totnaofiscalEmpresaList = totnaofiscalEmpresaList;
	}

	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public Combobox getCmbTipototalizador() {
		return cmbTipototalizador;
	}

	public void setCmbTipototalizador(Combobox cmbTipototalizador) {
		this.cmbTipototalizador = cmbTipototalizador;
	}

	public List<String> getLsTipototalizador() {
		return lsTipototalizador;
	}

	public void setLsTipototalizador(List<String> lsTipototalizador) {
		this.lsTipototalizador = lsTipototalizador;
	}

	public Combobox getCmbTipoEventoExtra() {
		return cmbTipoEventoExtra;
	}

	public void setCmbTipoEventoExtra(Combobox cmbTipoEventoExtra) {
		this.cmbTipoEventoExtra = cmbTipoEventoExtra;
	}

	public Textbox getTxtIndice() {
		return txtIndice;
	}

	public void setTxtIndice(Textbox txtIndice) {
		this.txtIndice = txtIndice;
	}

	public Textbox getTxtDescricao() {
		return txtDescricao;
	}

	public void setTxtDescricao(Textbox txtDescricao) {
		this.txtDescricao = txtDescricao;
	}

	public Checkbox getChkImportarImp() {
		return chkImportarImp;
	}

	public void setChkImportarImp(Checkbox chkImportarImp) {
		this.chkImportarImp = chkImportarImp;
	}

	/**
	 * Each type change clears the chosen event type on both the record and the combobox, then
	 * enables the combobox only for types whose isTemEE is true. For any other type the picker
	 * stays empty and disabled, so a later save stores a null event link.
	 */
	public void onChange$cmbTipototalizador(Event ev) {
		Comboitem selectedItem = cmbTipototalizador.getSelectedItem();
		if (selectedItem != null) {
			String tipoTotalizador = (String) selectedItem.getValue();
			FiscalImpressoraServiceImpl.TipoTotalizadorNaoFiscal tipoTotalizadorNaoFiscal = FiscalImpressoraServiceImpl.TipoTotalizadorNaoFiscal
					.valueOf(tipoTotalizador);

			totnaofiscalEmpresa.setTipoeventoextra(null);
			cmbTipoEventoExtra.setSelectedItem(null);

			// Se tem EE
			cmbTipoEventoExtra
					.setDisabled(!tipoTotalizadorNaoFiscal.isTemEE());
		}
	}
}
