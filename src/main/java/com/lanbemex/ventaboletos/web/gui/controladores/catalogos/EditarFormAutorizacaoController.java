/*
 * A ZK dialog controller that saves or deletes a CategoriaFormAutorizacao belonging to a
 * Categoria. doAfterCompose reads the "form", "formList" and "categoria" arguments before
 * composing the page, loads the company list and preselects both layout comboboxes from the form.
 * For a form that already has an id, the company combobox is locked. onClick$btnSalvar attaches
 * the category and the chosen layouts, saves through the service, adds the form to the list and
 * closes. onClick$btnApagar deletes after confirmation and removes the form from the list.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.CategoriaFormAutorizacao;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.ImpresionLayoutConfig;
import com.lanbemex.ventaboletos.service.CategoriaFormAutorizacaoService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxImpresionLayoutConfig;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Messagebox;

@Controller("editarFormAutorizacaoController")
@Scope("prototype")
public class EditarFormAutorizacaoController extends
		MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private EmpresaService empresaService;
	
	@Autowired
	private CategoriaFormAutorizacaoService categoriaFormAutorizacaoService;

	/**
	 * Form being edited, passed in by the opener; both handlers save, delete and list this same
	 * object.
	 */
	private CategoriaFormAutorizacao form;

	private MyListbox tipoPassagemAutorizacaoList;

	private Combobox cmbEmpresa;

	private List<Empresa> lsEmpresa;

	/**
	 * Print-layout selector whose chosen item's value is an ImpresionLayoutConfig; the e-mail
	 * layout selector below works the same way.
	 */
	private MyComboboxImpresionLayoutConfig cmbImpresionLayoutConfig;

	private MyComboboxImpresionLayoutConfig cmbImpresionLayoutEmailConfig;
	
	/**
	 * Category supplied by the opener; it is written into the form on every save.
	 */
	private Categoria categoria;
	

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		// Arguments are read before the superclass composition call, so the fields are set before
		// the components are wired.
		form = (CategoriaFormAutorizacao) Executions.getCurrent()
				.getArg().get("form");
		

		tipoPassagemAutorizacaoList = (MyListbox) Executions
				.getCurrent().getArg().get("formList");
		
		categoria = (Categoria) Executions
				.getCurrent().getArg().get("categoria");
		
		super.doAfterCompose(comp);

		lsEmpresa = empresaService.obtenerTodos();
		
		// Preselects the form's current print and e-mail layouts, so saving without touching the
		// comboboxes keeps them.
		cmbImpresionLayoutConfig.setInitialValue(form.getImpresionLayoutConfig());

		cmbImpresionLayoutEmailConfig.setInitialValue(form.getImpresionLayoutEmailConfig());

		// A form with an id is already stored, so its company can no longer be changed.
		if (form != null && form.getCategoriaFormAutorizacaoId() != null) {
			cmbEmpresa.setDisabled(true);
		}

	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {

		form.setCategoria(categoria);
		
		Comboitem cbImpresionLayoutConfig = cmbImpresionLayoutConfig
				.getSelectedItem();

		// The layout is reset before the selection is read, so an empty selection stores null
		// instead of keeping the earlier layout.
		form.setImpresionLayoutConfig(null);
		
		if (cbImpresionLayoutConfig != null) {

			form.setImpresionLayoutConfig((ImpresionLayoutConfig) cbImpresionLayoutConfig
					.getValue());

		}
		
		Comboitem cbImpresionLayoutEmailConfig = cmbImpresionLayoutEmailConfig
				.getSelectedItem();

		form.setImpresionLayoutEmailConfig(null);
		
		if (cbImpresionLayoutEmailConfig != null) {

			form.setImpresionLayoutEmailConfig((ImpresionLayoutConfig) cbImpresionLayoutEmailConfig
					.getValue());

		}

		// One service call covers both new and existing forms; the form is then passed to the list
		// through addItem.
		categoriaFormAutorizacaoService.salvar(form);

		tipoPassagemAutorizacaoList.addItem(form);

		closeWindow();

	}

	public void onClick$btnApagar(Event ev) throws InterruptedException {

		// The deletion runs only on YES; nothing in this handler catches exceptions, so a failing
		// borrar leaves the list and window as they were.
		int resp = Messagebox
				.show(Labels
						.getLabel("editarFormAutorizacaoController.MSG.borrarPergunta"),
						Labels.getLabel("editarFormAutorizacaoController.window.title"),
						Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
		if (resp == Messagebox.YES) {

			categoriaFormAutorizacaoService.borrar(form);
			
			Messagebox
					.show(Labels
							.getLabel("editarFormAutorizacaoController.MSG.borrarOK"),
							Labels.getLabel("editarFormAutorizacaoController.window.title"),
							Messagebox.OK, Messagebox.INFORMATION);
			// refresh no listado
			tipoPassagemAutorizacaoList.removeItem(form);
			// fecha a janela de edicao
			closeWindow();

		}

	}

	public CategoriaFormAutorizacao getForm() {
		return form;
	}

	public void setForm(CategoriaFormAutorizacao form) {
		this.form = form;
	}

	public MyListbox getTipoPassagemAutorizacaoList() {
		return tipoPassagemAutorizacaoList;
	}

	public void setTipoPassagemAutorizacaoList(
			MyListbox tipoPassagemAutorizacaoList) {
		this.tipoPassagemAutorizacaoList = tipoPassagemAutorizacaoList;
	}

	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	/**
	 * Company list shown by the page, filled in doAfterCompose.
	 */
	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

}
