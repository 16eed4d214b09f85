/*
 * Backs a ZK ticket-stock search screen and pages active AbastoCentral records into bilheteList,
 * newest modification first. Picking a company reloads the AIDF combo. The search button, the
 * refresh button and the initial compose all run the same query builder, which adds an equality or
 * range filter for each filled field. It queries only when at least one filter is set, and it
 * refuses a company chosen without an AIDF.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.gr;

import com.lanbemex.ventaboletos.entidad.AbastoCentral;
import com.lanbemex.ventaboletos.entidad.Aidf;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.service.AidfService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.ListModelArray;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope gives each lookup of this bean its own instance, so the component and list
 * fields are never shared between screens.
 */
@Controller("busquedaBilhetesController")
@Scope("prototype")
public class BusquedaBilhetesController extends MyGenericForwardComposer {

	@Autowired
	private AidfService aidfService;

	/**
	 * Runs the search object and fills bilheteList one page at a time, with pagingBilhetes
	 * supplying the page size and the page controls.
	 */
	@Autowired
	private transient PagedListWrapper<AbastoCentral> plwBilhetes;
	private Paging pagingBilhetes;
	private MyListbox bilheteList;
	private Combobox cmbAidf, cmbEmpresa;
	private List<Aidf> lsAidf;
	private Textbox txtForminicial, txtFormfinal;
	private List<PuntoVenta> lsPuntoVenta;
	private MyComboboxPuntoVenta cmbPuntoVenta;
	private List<Empresa> lsEmpresas;

	
	public MyListbox getBilheteList() {
		return bilheteList;
	}

	public void setBilheteList(MyListbox bilheteList) {
		this.bilheteList = bilheteList;
	}

	public Combobox getCmbAidf() {
		return cmbAidf;
	}

	public void setCmbAidf(Combobox cmbAidf) {
		this.cmbAidf = cmbAidf;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The -1 "TODAS" entry is appended to the list the logged user returns;
		// onChange$cmbEmpresa reads id -1 as "every company of the user".
		lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();
		lsEmpresas.add(new Empresa(-1, "TODAS"));
		
		setLsPuntoVenta(new ArrayList<PuntoVenta>());
		// The parent composer wires the page components into the fields, so bilheteList and the
		// combos are only usable after this call.
		super.doAfterCompose(comp);
		
		bilheteList.setItemRenderer(new BilhetesListitemRenderer());
		// Runs the search once on open; with nothing selected yet, no filter is set and no query
		// runs.
		actualizaBilheteList();
	}

	public void onChange$cmbEmpresa(Event evt) throws InterruptedException {
		final Comboitem empresaSelecionada = cmbEmpresa.getSelectedItem();
		if (empresaSelecionada == null) {
			return;
		}
		final Empresa empresa = (Empresa) empresaSelecionada.getValue();		
		// For "TODAS" (id -1) the AIDFs of all the user's companies are fetched; otherwise those
		// of the chosen company alone.
		lsAidf = aidfService.buscaAidfsPorEmpresas(empresa.getEmpresaId().equals(-1) ? UsuarioLogado.getUsuarioLogado().getEmpresa() : Arrays.asList(empresa));		
		// Swapping in a new model clears the AIDF choices shown before, so an AIDF from the
		// previous company can no longer be picked.
		cmbAidf.setModel(new ListModelArray(lsAidf));		
	}
	
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		actualizaBilheteList();
	}

	public void onClick$btnRefresh(Event ev) {
		actualizaBilheteList();
	}

	/**
	 * Builds the query from the filter fields in order: activo true, newest fecmodif first, then
	 * AIDF, point of sale and folio range, each only when filled.
	 */
	private void actualizaBilheteList() {
		
		HibernateSearchObject<AbastoCentral> bilheteBusqueda = new HibernateSearchObject<AbastoCentral>(
				AbastoCentral.class, pagingBilhetes.getPageSize());

		bilheteBusqueda.addFilterEqual("activo", true);
		bilheteBusqueda.addSortDesc("fecmodif");

		final Comboitem aidfSeleccionada = cmbAidf.getSelectedItem();
		
		// A company with no AIDF is rejected with a message and no query, because the company
		// itself is never added as a filter.
		if(cmbEmpresa.getSelectedItem() != null && aidfSeleccionada == null){
			
			try {
				Messagebox.show(Labels.getLabel("busquedaBilhetesController.MSG.filtroEmpresaInvalido"), Labels
						.getLabel("busquedaBilhetesController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
			
			return;
		}
		
		if (aidfSeleccionada != null) {
			final Aidf aidf = (Aidf) aidfSeleccionada.getValue();
			bilheteBusqueda.addFilterEqual("aidf", aidf);
		}

		final Comboitem puntoVentaSeleccionada = cmbPuntoVenta.getSelectedItem();
		if (puntoVentaSeleccionada != null) {
			final PuntoVenta puntoVenta = (PuntoVenta) puntoVentaSeleccionada.getValue();
			bilheteBusqueda.addFilterEqual("puntoventa", puntoVenta);
		}

		final String formInicial = txtForminicial.getValue();
		if (StringUtils.isNotBlank(formInicial)) {
			// Start and end folio together form an inclusive range; for example "100" and "200"
			// keep records from 100 to 200, and either bound alone leaves that side open.
			bilheteBusqueda.addFilterGreaterOrEqual("numfoliopreimpreso", formInicial);
		}

		final String formFinal = txtFormfinal.getValue();
		if (StringUtils.isNotBlank(formFinal)) {
			bilheteBusqueda.addFilterLessOrEqual("numfoliopreimpreso", formFinal);
		}

		// Only the active flag and the sort are set when every field is empty; then nothing is
		// queried and the listbox keeps its previous content.
		if (aidfSeleccionada != null || puntoVentaSeleccionada != null || StringUtils.isNotBlank(formInicial)
				|| StringUtils.isNotBlank(formFinal)) {
			plwBilhetes.init(bilheteBusqueda, bilheteList, pagingBilhetes);
			// An empty first page after init means the filters matched nothing, so the user gets
			// the no-records message.
			if (bilheteList.getData().length == 0) {
				try {
					Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels
							.getLabel("busquedaBilhetesController.window.title"), Messagebox.OK,
							Messagebox.INFORMATION);
				} catch (InterruptedException e) {
				}
			}
		}
	}

	public Textbox getTxtForminicial() {
		return txtForminicial;
	}

	public void setTxtForminicial(Textbox txtForminicial) {
		this.txtForminicial = txtForminicial;
	}

	public Textbox getTxtFormfinal() {
		return txtFormfinal;
	}

	public void setTxtFormfinal(Textbox txtFormfinal) {
		this.txtFormfinal = txtFormfinal;
	}

	public List<PuntoVenta> getLsPuntoVenta() {
		return lsPuntoVenta;
	}

	public void setLsPuntoVenta(List<PuntoVenta> lsPuntoVenta) {
		this.lsPuntoVenta = lsPuntoVenta;
	}

	public MyComboboxPuntoVenta getCmbPuntoVenta() {
		return cmbPuntoVenta;
	}

	public void setCmbPuntoVenta(MyComboboxPuntoVenta cmbPuntoVenta) {
		this.cmbPuntoVenta = cmbPuntoVenta;
	}

	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}

	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

}
