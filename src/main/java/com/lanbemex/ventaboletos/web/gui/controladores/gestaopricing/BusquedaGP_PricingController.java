/*
 * Searches GP pricings page by page and opens the edit window on a chosen or new one. The first
 * compose, both buttons and checking either radio all run refreshLista. It builds a fresh query
 * from the current radio, company combo and name box, and hands it to the paged list wrapper with
 * the list and paging components. verPricing reads the radio again, so the edit window gets the
 * same state the list was searched with.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.gestaopricing;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPricing;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Textbox;

import com.trg.search.Filter;

/**
 * Search screen of the pricing management (menu Gestão de Pricing, Pricing). It lists the active or
 * the inactive GP pricings of the user's companies (and those without a company) and opens
 * editarGP_Pricing.zul with the arguments EditarGP_PricingController reads: the pricing, this
 * list, the state searched and whether the pricing is new.
 */
@Controller("busquedaGP_PricingController")
@Scope("prototype")
public class BusquedaGP_PricingController extends MyGenericForwardComposer {
	private static final long serialVersionUID = 1L;

	@Autowired
	private transient PagedListWrapper<GP_Pricing> plwPricing;

	private List<Empresa> lsEmpresa;

	private MyListbox pricingList;
	private Paging pagingPricing;
	private Textbox txtNombre;
	private Combobox cmbEmpresa;
	private Radio rdAtivos;
	private Radio rdInativos;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Read before the superclass composes the page, so getLsEmpresa already holds the user's
		// companies while the page is wired. The same list bounds the search when no company is
		// chosen.
		lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
		super.doAfterCompose(comp);

		pricingList.setItemRenderer(new RenderPricing());
		pricingList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				GP_Pricing pricing = (GP_Pricing) pricingList.getSelected();
				// A double click with no row selected gives null, which verPricing ignores; FALSE
				// marks the pricing as already stored.
				verPricing(pricing, Boolean.FALSE);
			}
		});

		txtNombre.focus();
		refreshLista();
	}

	public void onClick$btnPesquisa(Event ev) {
		refreshLista();
	}

	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	public void onCheck$rdAtivos(Event ev) {
		refreshLista();
	}

	public void onCheck$rdInativos(Event ev) {
		refreshLista();
	}

	public void onClick$btnNovo(Event ev) {
		verPricing(new GP_Pricing(), Boolean.TRUE);
	}

	private Integer getEstadoPesquisado() {
		// Searches active pricings whenever the inactive radio is not checked, including when
		// neither radio is.
		return rdInativos.isChecked() ? GP_Pricing.INATIVO : GP_Pricing.ATIVO;
	}

	private void refreshLista() {
		HibernateSearchObject<GP_Pricing> pricingSearch = new HibernateSearchObject<GP_Pricing>(GP_Pricing.class,
				pagingPricing.getPageSize());

		pricingSearch.addFilterEqual("activo", getEstadoPesquisado());

		// A selected company narrows the search to that company alone. Otherwise the rows are
		// bounded by the user's companies plus the pricings without a company.
		Empresa empresa = (Empresa) (cmbEmpresa.getSelectedItem() != null ? cmbEmpresa.getSelectedItem().getValue() : null);
		if (empresa != null) {
			pricingSearch.addFilterEqual("empresa", empresa);
		} else {
			// a pricing without a company applies to every company
			pricingSearch.addFilterOr(Filter.in("empresa", lsEmpresa), Filter.isNull("empresa"));
		}

		// Blank or spaces-only text adds no name filter. Otherwise the trimmed text is matched
		// case-insensitively anywhere in the name, e.g. "  sul " becomes the pattern "%sul%".
		String nombre = txtNombre.getText().trim();
		if (!nombre.isEmpty()) {
			pricingSearch.addFilterILike("nombPricing", "%" + nombre + "%");
		}

		pricingSearch.addSortAsc("nombPricing");

		// init runs the query and fills the list and the paging bar, so getData below sees the
		// rows just fetched.
		plwPricing.init(pricingSearch, pricingList, pagingPricing);

		if (pricingList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaGPPricingController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException e) {
				// nunca vai acontecer
			}
		}
	}

	private void verPricing(GP_Pricing pricing, Boolean gravarNovo) {
		if (pricing == null) {
			return;
		}
		Map args = new HashMap();
		args.put("pricing", pricing);
		args.put("pricingList", pricingList);
		args.put("buscarPricingInativosAtivos", getEstadoPesquisado());
		// gravarNovo is TRUE only from btnNovo and FALSE from a double click on a listed pricing.
		args.put("gravarNovo", gravarNovo);
		openWindow("/gui/gestao_pricing/editarGP_Pricing.zul", Labels.getLabel("editarPricingController.window.title"), args, MODAL);
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}
}
