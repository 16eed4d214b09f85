/*
 * Searches active Aidf records with optional filters and shows them in a paged listbox.
 * doAfterCompose loads the type, species and state lists and the logged user's companies before
 * super.doAfterCompose, and exposes them through getters. It then sets the row renderer, opens the
 * edit window on double-click and runs a first search. actualizaAidfList turns each filled-in
 * control into a filter and sorts the result. It then hands the query to plwAidf, which fills the
 * listbox and paging, and shows a notice when no row came back. The search, refresh and new
 * buttons run that search or open the editor with an empty Aidf.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.gr;

import com.lanbemex.ventaboletos.entidad.Aidf;
import com.lanbemex.ventaboletos.entidad.AidfEspecie;
import com.lanbemex.ventaboletos.entidad.AidfTipo;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.service.AidfService;
import com.lanbemex.ventaboletos.service.EstadoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@Controller("busquedaAidfController")
@Scope("prototype")
public class BusquedaAidfController extends MyGenericForwardComposer
{
	private static final long serialVersionUID = 1L;

	@Autowired
	private AidfService aidfService;

	@Autowired
	private EstadoService estadoService;

	@Autowired
	private transient PagedListWrapper<Aidf> plwAidf;

	private Paging pagingAidf;

	private MyListbox aidfList;

	private List<AidfEspecie> lsAidfEspecie;

	private Combobox cmbAidfEspecie;

	private List<Estado> lsEstado;

	private Combobox cmbEstado;

	private List<AidfTipo> lsAidfTipo;

	private Combobox cmbAidfTipo;

	private Combobox cmbEmpresa;

	private List<Empresa> lsEmpresas;

	private Textbox txtDocFiscal;

	private Textbox txtSerie;

	private Intbox txtAidf;

	@Override
	public void doAfterCompose(Component comp) throws Exception
	{
		lsAidfTipo = aidfService.obtenerTodosAdifTipo();

		lsAidfEspecie = aidfService.obtenerTodosAdifEspecie();

		lsEstado = estadoService.obtenerTodos();

		// The user's companies limit the search when no company is picked in cmbEmpresa.
		lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();

		super.doAfterCompose(comp);

		aidfList.setItemRenderer(new AidfListItemRenderer());

		// Double-click opens the selected row; with no selection visualizaAidf gets null and does
		// nothing.
		aidfList.addEventListener("onDoubleClick", new EventListener()
		{
			@Override
			public void onEvent(Event event) throws Exception
			{
				Aidf aidf = (Aidf) aidfList.getSelected();
				visualizaAidf(aidf);
			}
		});

		actualizaAidfList();
	}

	private void visualizaAidf(Aidf _aidf)
	{
		if (_aidf == null)
		{
			return;
		}

		// The edit window receives the entity under "aidf" and this listbox under "aidfList", and
		// opens as modal.
		Map args = new HashMap();
		args.put("aidf", _aidf);
		args.put("aidfList", aidfList);

		openWindow("/gui/gr/editarAidf.zul", Labels.getLabel("editarAidfController.window.title"), args, MODAL);

	}

	public void onClick$btnPesquisa(Event ev) throws InterruptedException
	{
		actualizaAidfList();
	}

	public void onClick$btnRefresh(Event ev)
	{
		actualizaAidfList();
	}

	public void onClick$btnNovo(Event ev)
	{
		// An empty Aidf opens the same edit window for creating a record.
		visualizaAidf(new Aidf());
	}

	private void actualizaAidfList()
	{
		// Results per page come from the paging component's page size.
		HibernateSearchObject<Aidf> aidfBusqueda = new HibernateSearchObject<Aidf>(Aidf.class, pagingAidf.getPageSize());

		// Only active records are ever listed, whatever the other filters say.
		aidfBusqueda.addFilterEqual("activo", true);

		// Each combobox adds an equality filter only when an item is selected; with nothing
		// selected that field is not restricted.
		Comboitem cbiEspecie = cmbAidfEspecie.getSelectedItem();
		if (cbiEspecie != null)
		{
			AidfEspecie especie = (AidfEspecie) cbiEspecie.getValue();
			aidfBusqueda.addFilterEqual("aidfEspecie", especie);
		}

		Comboitem cbiTipo = cmbAidfTipo.getSelectedItem();
		if (cbiTipo != null)
		{
			AidfTipo tipo = (AidfTipo) cbiTipo.getValue();
			aidfBusqueda.addFilterEqual("aidfTipo", tipo);
		}

		Comboitem cbiEstado = cmbEstado.getSelectedItem();
		if (cbiEstado != null)
		{
			Estado estado = (Estado) cbiEstado.getValue();
			aidfBusqueda.addFilterEqual("estado", estado);
		}

		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		if (itemEmpresa != null)
		{
			Empresa empresa = (Empresa) itemEmpresa.getValue();
			aidfBusqueda.addFilterEqual("empresa", empresa);
		}
		else
		{
			// With no company chosen, results are still limited to the user's companies rather
			// than left open.
			aidfBusqueda.addFilterIn("empresa", lsEmpresas);
		}

		// Blank or space-only text adds no filter; otherwise the typed text goes to addFilterLike
		// as entered.
		if (!StringUtils.isBlank(txtDocFiscal.getValue()))
			aidfBusqueda.addFilterLike("docfiscal", txtDocFiscal.getValue());

		if (!StringUtils.isBlank(txtSerie.getValue()))
			aidfBusqueda.addFilterLike("serie", txtSerie.getValue());

		// The Intbox gives null when empty, so the id filter is added only when a number was
		// typed.
		if (txtAidf.getValue() != null)
		{
			aidfBusqueda.addFilterEqual("aidfId", txtAidf.getValue());
		}
		
		// Latest expiry date first, and for equal expiry dates the higher id comes first.
		aidfBusqueda.addSortDesc("fecvencimiento");
		aidfBusqueda.addSortDesc("aidfId");

		// Runs the query and fills both the listbox and the paging control.
		plwAidf.init(aidfBusqueda, aidfList, pagingAidf);

		// An empty result shows an information message; an interruption of that dialog is ignored.
		if (aidfList.getData().length == 0)
		{
			try
			{
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaAidfController.window.title"), Messagebox.OK,
					Messagebox.INFORMATION);
			}
			catch (InterruptedException e)
			{
				
			}
		}
	}

	public List<AidfEspecie> getLsAidfEspecie()
	{
		return lsAidfEspecie;
	}

	public void setLsAidfEspecie(List<AidfEspecie> _lsAidfEspecie)
	{
		this.lsAidfEspecie = _lsAidfEspecie;
	}

	public List<Estado> getLsEstado()
	{
		return lsEstado;
	}

	public void setLsEstado(List<Estado> _lsEstado)
	{
		this.lsEstado = _lsEstado;
	}

	public List<AidfTipo> getLsAidfTipo()
	{
		return lsAidfTipo;
	}

	public void setLsAidfTipo(List<AidfTipo> _lsAidfTipo)
	{
		this.lsAidfTipo = _lsAidfTipo;
	}

	public List<Empresa> getLsEmpresas()
	{
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> _lsEmpresas)
	{
		this.lsEmpresas = _lsEmpresas;
	}

	public Textbox getTxtDocFiscal()
	{
		return txtDocFiscal;
	}

	public void setTxtDocFiscal(Textbox txtDocFiscal)
	{
		this.txtDocFiscal = txtDocFiscal;
	}

	public Textbox getTxtSerie()
	{
		return txtSerie;
	}

	public void setTxtSerie(Textbox txtSerie)
	{
		this.txtSerie = txtSerie;
	}
}
