/*
 * Builds CNAB remittance files for the boletos of a selected company. Composition fills the
 * company combo from the service and sets the listbox renderer. The search button loads the closed
 * boletos for the company, date range and resend flag into lsFechamentoBoletos and the list, then
 * runs valida to warn early. The execute button validates that stored list and asks the service
 * for an ArquivoRemessa using the current combo and date values. It writes the result with the
 * bank-specific layout from CNABFactory into a temp file, offers it for download and lets the
 * service record the remittance.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.ArquivoRemessa;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FechamentoBoleto;
import com.lanbemex.ventaboletos.layouts.CNABFactory;
import com.lanbemex.ventaboletos.layouts.RemessaInterface;
import com.lanbemex.ventaboletos.service.ArquivoRemessaCNAB;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderFechamentoBoleto;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Filedownload;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;

@Controller("relatorioArquivoRemessaCNABController")
@Scope(value = "prototype")
public class RelatorioArquivoRemessaCNABController extends MyGenericForwardComposer {

	private static final long serialVersionUID = -6110350409404675022L;

	// COMPONENTES
	private MyListbox boletoFechamentoList;
	// LISTAS
	private List<Empresa> lsEmpresas;
	/**
	 * Set only by the search handler and read by valida, so the execute button checks the list
	 * from the last search rather than a fresh query.
	 */
	private List<FechamentoBoleto> lsFechamentoBoletos;
	// OUTROS
	private Empresa empresa;
	private Boolean reenviar;
	private Combobox cmbEmpresa;
	private Datebox fecBoletoIni;
	private Datebox fecBoletoFin;
	private Checkbox chkReenviarGerados;

	// SERVICES
	@Autowired
	private ArquivoRemessaCNAB arquivoRemessaCNAB;

	@Override
	public void doAfterCompose(final Component comp) throws Exception {
		// Companies are loaded before the base composition and their combo items are attached
		// after it, each item holding its Empresa as value.
		lsEmpresas = arquivoRemessaCNAB.getEmpresas();
		Comboitem comboItem;
		super.doAfterCompose(comp);
		for (final Empresa e : lsEmpresas) {
			comboItem = new Comboitem(e.getNombempresa());
			comboItem.setValue(e);
			comboItem.setParent(cmbEmpresa);
		}
		boletoFechamentoList.setItemRenderer(new RenderFechamentoBoleto());
		chkReenviarGerados.setChecked(false);
	}

	public void onClick$btnPesquisar(final Event ev) throws Exception {
		if (cmbEmpresa.getSelectedItem() == null) {
			Messagebox.show(
					Labels.getLabel("relatorioRemessaCNAB.MGS.erroSemEmpresa"),
					Labels.getLabel("relatorioRemessaCNAB.window.title"),
					Messagebox.CANCEL, org.zkoss.zhtml.Messagebox.ERROR);
			return;
		}

		empresa = (Empresa) cmbEmpresa.getSelectedItem().getValue();
		lsFechamentoBoletos = arquivoRemessaCNAB.obtenerTodosParaRemessa(
				empresa, fecBoletoIni.getValue(), fecBoletoFin.getValue(), chkReenviarGerados.isChecked());
		boletoFechamentoList.setData(lsFechamentoBoletos);

		// Runs so that permission and content warnings appear right after the search; the result
		// it returns is ignored here.
		valida();

	}

	public void onClick$btnExecutarRemessa(final Event ev) throws Exception {

		// valida does not check the company, so the selection is checked separately below.
		if (!valida()) {
			return;
		}

		empresa = cmbEmpresa.getSelectedItem() == null ? null : (Empresa) cmbEmpresa.getSelectedItem().getValue();

		if (empresa == null) {
			Messagebox.show(
					Labels.getLabel("relatorioRemessaCNAB.MGS.erroSemEmpresa"),
					Labels.getLabel("relatorioRemessaCNAB.window.title"),
					Messagebox.CANCEL, org.zkoss.zhtml.Messagebox.ERROR);
			return;
		}

		final ArquivoRemessa arquivoRemessa;
		
		arquivoRemessa = arquivoRemessaCNAB.remessa(empresa, fecBoletoIni.getValue()
				, fecBoletoFin.getValue(), chkReenviarGerados.isChecked());

		// Both the object and its item list must be present; otherwise the not-generated alert is
		// shown and nothing is recorded.
		if (arquivoRemessa != null && arquivoRemessa.getItens() != null) {
			final RemessaInterface remessaInterface = CNABFactory
					.createRemessa(arquivoRemessa.getBancoLayout());
			// A new temp file with prefix cnab and suffix remessa receives the layout output; the
			// download uses the file name taken from ArquivoRemessa instead.
			final File fileRemessa = File.createTempFile("cnab", "remessa");
			remessaInterface.gerarRemessa(fileRemessa, arquivoRemessa);
			InputStream is = null;
			is = new FileInputStream(fileRemessa);
			Filedownload.save(is, "application/txt",
					arquivoRemessa.getNomeArquivo());
			// Recording runs only after the file is written and offered for download, so a failure
			// in the layout or file steps leaves the remittance unrecorded.
			arquivoRemessaCNAB.atualizaRemessa(empresa, arquivoRemessa);

		} else {
			Messagebox.show(
					Labels.getLabel("relatorioRemessaCNAB.MGS.alertaArquivoRemessaNaoGerado"),
					Labels.getLabel("relatorioRemessaCNAB.window.title"),
					Messagebox.OK, org.zkoss.zhtml.Messagebox.ERROR);

		}
		return;
	}

	public void onClick$btnImportarRetornoRemessa(final Event ev)
			throws Exception {
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(final Empresa empresa) {
		this.empresa = empresa;
	}

	public Boolean getReenviar() {
		return reenviar;
	}

	public void setReenviar(final Boolean reenviar) {
		this.reenviar = reenviar;
	}

	/**
	 * Returns false when the permission check fails, or when no boletos are to be sent and resend
	 * is unchecked. A bad nosso numero format only shows a warning: with permission, boletosOk
	 * false and boletosAEnviar true, the warning appears and the result is true.
	 */
	private boolean valida() throws Exception {
		if (!arquivoRemessaCNAB.temPermissao()) {
			Messagebox
					.show(Labels
							.getLabel("relatorioRemessaCNAB.MGS.alertaConstanteCNABnaoconfigurada"),
							Labels.getLabel("relatorioRemessaCNAB.window.title"),
							Messagebox.CANCEL, org.zkoss.zhtml.Messagebox.ERROR);
			return Boolean.FALSE;
		}

		if (!arquivoRemessaCNAB.boletosOk(lsFechamentoBoletos)) {
			Messagebox
					.show(Labels
							.getLabel("relatorioRemessaCNAB.MGS.alertaConstanteCNABNossoNumeroForaPardrao"),
							Labels.getLabel("relatorioRemessaCNAB.window.title"),
							Messagebox.CANCEL, org.zkoss.zhtml.Messagebox.ERROR);
		}

		if (!arquivoRemessaCNAB.boletosAEnviar(lsFechamentoBoletos)  && !chkReenviarGerados.isChecked()) {
			Messagebox.show(
					Labels.getLabel("relatorioRemessaCNAB.MGS.alertaCNABSemItens"),
					Labels.getLabel("relatorioRemessaCNAB.window.title"),
					Messagebox.CANCEL, org.zkoss.zhtml.Messagebox.ERROR);
			return Boolean.FALSE;
		}

		return Boolean.TRUE;
	}
}
