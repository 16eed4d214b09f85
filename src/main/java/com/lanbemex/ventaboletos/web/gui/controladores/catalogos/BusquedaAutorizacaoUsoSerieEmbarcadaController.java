/*
 * Drives a search screen over CtrlSerieEmbarcada records. doAfterCompose fills the company, device
 * and state choice lists, each with an extra id -1 entry meaning all, wires the listbox renderer
 * and double-click, and runs the first search. refreshLista turns the text boxes and combobox
 * selections into a paged Hibernate search, which PagedListWrapper loads into the listbox and
 * paging bar; the search and refresh buttons rerun it. Double-click and the new button both go
 * through editar, which opens the editing page modally. The export button builds a report from the
 * rows currently loaded in the listbox.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.dao.DispositivoEmbarcadaDAO;
import com.lanbemex.ventaboletos.entidad.CtrlSerieEmbarcada;
import com.lanbemex.ventaboletos.entidad.DispositivoEmbarcada;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioAutorizacaoUsoSerieEmbarcada;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EstadoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderAutorizacaoUsoSerieEmbarcada;
import com.trg.search.Search;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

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
import org.zkoss.zul.Textbox;

@Controller("busquedaAutorizacaoUsoSerieEmbarcadaController")
@Scope("prototype")
public class BusquedaAutorizacaoUsoSerieEmbarcadaController extends
		MyGenericForwardComposer {

	private static final long serialVersionUID = 5333221264682600531L;

	/**
	 * Receives each new search from refreshLista together with the listbox and paging bar it
	 * loads.
	 */
	@Autowired
	private transient PagedListWrapper<CtrlSerieEmbarcada> plwAutorizacaoUsoSerieEmbarcada;
	@Autowired
	private EstadoService estadoService;
	@Autowired
	private DispositivoEmbarcadaDAO dispositivoEmbarcadaDAO;
	/**
	 * Used only for the connection handed to the export report.
	 */
	@Autowired
	private DataSource dataSourceRead;

	/**
	 * refreshLista reads the current selections and text of the components below on every run; the
	 * ls lists are the combo choices, including their -1 entries.
	 */
	private MyComboboxEstandar cmbEmpresa;
	private List<Empresa> lsEmpresa;
	private MyComboboxEstandar cmbDescricao;
	private List<DispositivoEmbarcada> lsDescricao;
	private Combobox cmbEstado;
	private List<Estado> lsEstado;
	private Textbox txtSerie;
	private Textbox txtMei;
	private MyComboboxPuntoVenta cmbPuntoVenta;

	private Paging pagingAutorizacaoUsoSerieEmbarcada;
	private MyListbox autorizacaoUsoSerieEmbarcadaList;
	/**
	 * Not set by refreshLista, whose local search of the same name hides this field; only the
	 * setter changes it.
	 */
	private Search autorizacaoUsoSerieEmbarcadaBusqueda;

	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
		lsDescricao = dispositivoEmbarcadaDAO.buscarTodos();
		lsEstado = estadoService.obtenerTodos();

		Empresa todasEmpresas = new Empresa();
		todasEmpresas.setEmpresaId(-1);
		todasEmpresas.setNombempresa("TODAS");
		lsEmpresa.add(todasEmpresas);
		
		Estado todosEstados = new Estado();
		todosEstados.setEstadoId(-1);
		todosEstados.setCveestado("TODOS");
		todosEstados.setNombestado("TODOS");
		lsEstado.add(todosEstados);
		
		DispositivoEmbarcada todasDescricoes = new DispositivoEmbarcada();
		todasDescricoes.setDispositivoEmbarcadaId(-1L);
		todasDescricoes.setDescricao("TODAS");
		lsDescricao.add(todasDescricoes);

		autorizacaoUsoSerieEmbarcadaList
				.setItemRenderer(new RenderAutorizacaoUsoSerieEmbarcada());
		// A double-click with no row selected yields null, which editar ignores.
		autorizacaoUsoSerieEmbarcadaList.addEventListener("onDoubleClick",
				new EventListener() {
                    public void onEvent(Event event) throws Exception {
                        CtrlSerieEmbarcada a = (CtrlSerieEmbarcada) autorizacaoUsoSerieEmbarcadaList
                                .getSelected();
                        editar(a);
                    }
                });
		// The first search runs with empty boxes, so it is limited only by whatever selections the
		// combos start with and by the activo filter.
		refreshLista();
		cmbEmpresa.focus();
	}

	/**
	 * Shared by double-click and the new button; a null record means nothing to edit, so it
	 * returns without opening a window.
	 */
	private void editar(CtrlSerieEmbarcada a) {
		if (a == null)
			return;
		// The editing page receives the record and this screen's listbox under these two keys.
		Map args = new HashMap();
		args.put("autorizacaoUsoSerieEmbarcada", a);
		args.put("autorizacaoUsoSerieEmbarcadaList",
				autorizacaoUsoSerieEmbarcadaList);
		openWindow("/gui/catalogos/editarAutorizacaoUsoSerieEmbarcada.zul",
				Labels.getLabel("editarAutorizacaoUsoSerieEmbarcadaController.window.title"), 
				args, MODAL);
	}

	private void refreshLista() {
		// A fresh search is built on every call with the paging bar's current page size, so no
		// filter carries over from the previous search.
		HibernateSearchObject<CtrlSerieEmbarcada> autorizacaoUsoSerieEmbarcadaBusqueda = new HibernateSearchObject<CtrlSerieEmbarcada>(
				CtrlSerieEmbarcada.class, pagingAutorizacaoUsoSerieEmbarcada.getPageSize());

		// The emptiness check uses the untrimmed text while the pattern is trimmed. Typing ' 35 '
		// gives '%35%', a contains match on the device's imei, and blanks alone give '%%', which
		// still adds a like filter.
		if (txtMei.getText() != null && !txtMei.getText().isEmpty()) {
			autorizacaoUsoSerieEmbarcadaBusqueda.addFilterLike("dispositivoEmbarcada.imei",
					"%" + txtMei.getText().trim().concat("%"));
		}

		if (txtSerie.getText() != null && !txtSerie.getText().isEmpty()) {
			autorizacaoUsoSerieEmbarcadaBusqueda.addFilterLike("serie",
					"%" + txtSerie.getText().trim().concat("%"));
		}
		
		// A combo with no selection or with the -1 entry adds no filter; any other company filters
		// by its id.
		if (cmbEmpresa.getSelectedItem() != null) {
			Empresa e = (Empresa) cmbEmpresa.getSelectedItem().getValue();
			if (e.getEmpresaId() != -1)
				autorizacaoUsoSerieEmbarcadaBusqueda.addFilterEqual("empresa.empresaId", e.getEmpresaId());
		}
		
		// The point of sale combo follows the same -1 rule.
		if (cmbPuntoVenta.getSelectedItem() != null) {
			PuntoVenta p = (PuntoVenta) cmbPuntoVenta.getSelectedItem().getValue();
			if (p.getPuntoventaId() != -1)
				autorizacaoUsoSerieEmbarcadaBusqueda.addFilterEqual("puntoventa.puntoventaId", p.getPuntoventaId());
		}
		
		if (cmbDescricao.getSelectedItem() != null) {
			DispositivoEmbarcada d = (DispositivoEmbarcada) cmbDescricao.getSelectedItem().getValue();
			// The device id is a Long, so it is compared through intValue against -1.
			if (d.getDispositivoEmbarcadaId().intValue() != -1)
				autorizacaoUsoSerieEmbarcadaBusqueda.addFilterEqual("dispositivoEmbarcada.dispositivoEmbarcadaId", d.getDispositivoEmbarcadaId());
		}
		
		if (cmbEstado.getSelectedItem() != null) {
			Estado e = (Estado) cmbEstado.getSelectedItem().getValue();
			if (e.getEstadoId() != -1)
				autorizacaoUsoSerieEmbarcadaBusqueda.addFilterEqual("estado.estadoId", e.getEstadoId());
		}
		
		// Inactive records are always excluded, and the highest ctrlSerieEmbarcadaId comes first.
		autorizacaoUsoSerieEmbarcadaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		autorizacaoUsoSerieEmbarcadaBusqueda.addSortDesc("ctrlSerieEmbarcadaId");

		// Hands the search, listbox and paging bar to the wrapper, which loads the rows checked
		// just below.
		plwAutorizacaoUsoSerieEmbarcada.init(autorizacaoUsoSerieEmbarcadaBusqueda,
				autorizacaoUsoSerieEmbarcadaList, pagingAutorizacaoUsoSerieEmbarcada);

		// An empty result only shows an information box; an interrupt while it is shown is
		// ignored.
		if (autorizacaoUsoSerieEmbarcadaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), 
						Labels.getLabel("autorizacaoUsoSerieEmbarcadaController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * The search and refresh buttons both rerun the same search with the current inputs.
	 */
	public void onClick$btnPesquisa(Event ev) {
		refreshLista();
	}

    public void onClick$btnRefresh(Event ev) {
        refreshLista();
    }

    /**
     * Exports only the rows currently held by the listbox; with none loaded the button does
     * nothing.
     */
    public void onClick$btnExportar(Event ev) throws SQLException, Exception {
        List<CtrlSerieEmbarcada> selecao = autorizacaoUsoSerieEmbarcadaList
                .getListData();

        if (selecao == null || selecao.isEmpty())
            return;

        HashMap<String, Object> parametros = new HashMap<String, Object>();

        parametros.put("NOME_RELATORIO", Labels.getLabel("autorizacaoUsoSerieEmbarcadaController.relatorio.titulo"));
        // The report receives the user's id as text together with the user's name.
        parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getUsuarioId().toString());
        parametros.put("USUARIO_NOME", UsuarioLogado.getUsuarioLogado().getNombusuario());

        // A connection is requested from dataSourceRead for each export and passed to the report
        // along with the loaded rows and parameters.
        Relatorio relatorio = new RelatorioAutorizacaoUsoSerieEmbarcada(selecao,
                dataSourceRead.getConnection(), parametros);

        Map args = new HashMap();
        args.put("relatorio", relatorio);

        // The report page receives the report object under the key relatorio.
        openWindow("/component/reportView.zul", Labels.getLabel("autorizacaoUsoSerieEmbarcadaController.relatorio.titulo"), args, MODAL);
    }

    public void onClick$btnNovo(Event ev) {
        // A blank record is never null, so editar always opens the editing page for a new entry.
        editar(new CtrlSerieEmbarcada());
    }

    public Combobox getCmbEmpresa() {
        return cmbEmpresa;
    }

    public void setCmbEmpresa(MyComboboxEstandar cmbEmpresa) {
        this.cmbEmpresa = cmbEmpresa;
    }

    /**
     * Bean accessors for the page's components and choice lists; once doAfterCompose has run, the
     * ls lists returned here already contain the -1 entries.
     */
    public List<Empresa> getLsEmpresa() {
        return lsEmpresa;
    }

    public void setLsEmpresa(List<Empresa> lsEmpresa) {
        this.lsEmpresa = lsEmpresa;
    }

    public Textbox getTxtMei() {
        return txtMei;
    }

    public void setTxtMei(Textbox txtMei) {
        this.txtMei = txtMei;
    }

    public MyComboboxEstandar getCmbDescricao() {
        return cmbDescricao;
    }

    public void setCmbDescricao(MyComboboxEstandar cmbDescricao) {
        this.cmbDescricao = cmbDescricao;
    }

    public List<DispositivoEmbarcada> getLsDescricao() {
        return lsDescricao;
    }

    public void setLsDescricao(List<DispositivoEmbarcada> lsDescricao) {
        this.lsDescricao = lsDescricao;
    }

    public Combobox getCmbEstado() {
        return cmbEstado;
    }

    public void setCmbEstado(Combobox cmbEstado) {
        this.cmbEstado = cmbEstado;
    }

    public List<Estado> getLsEstado() {
        return lsEstado;
    }

    public void setLsEstado(List<Estado> lsEstado) {
        this.lsEstado = lsEstado;
    }

    public MyComboboxPuntoVenta getCmbPuntoVenta() {
        return cmbPuntoVenta;
    }

    public void setCmbPuntoVenta(MyComboboxPuntoVenta cmbPuntoVenta) {
        this.cmbPuntoVenta = cmbPuntoVenta;
    }

    public Textbox getTxtSerie() {
        return txtSerie;
    }

    public void setTxtSerie(Textbox txtSerie) {
        this.txtSerie = txtSerie;
    }

    public PagedListWrapper<CtrlSerieEmbarcada> getPlwAutorizacaoUsoSerieEmbarcada() {
		return plwAutorizacaoUsoSerieEmbarcada;
	}

	public void setPlwAutorizacaoUsoSerieEmbarcada(
			PagedListWrapper<CtrlSerieEmbarcada> plwAutorizacaoUsoSerieEmbarcada) {
		this.plwAutorizacaoUsoSerieEmbarcada = plwAutorizacaoUsoSerieEmbarcada;
	}

	public Paging getPagingAutorizacaoUsoSerieEmbarcada() {
		return pagingAutorizacaoUsoSerieEmbarcada;
	}

	public void setPagingAutorizacaoUsoSerieEmbarcada(
			Paging pagingAutorizacaoUsoSerieEmbarcada) {
		this.pagingAutorizacaoUsoSerieEmbarcada = pagingAutorizacaoUsoSerieEmbarcada;
	}

	public MyListbox getAutorizacaoUsoSerieEmbarcadaList() {
		return autorizacaoUsoSerieEmbarcadaList;
	}

	public void setAutorizacaoUsoSerieEmbarcadaList(
			MyListbox autorizacaoUsoSerieEmbarcadaList) {
		this.autorizacaoUsoSerieEmbarcadaList = autorizacaoUsoSerieEmbarcadaList;
	}

	public Search getAutorizacaoUsoSerieEmbarcadaBusqueda() {
		return autorizacaoUsoSerieEmbarcadaBusqueda;
	}

	public void setAutorizacaoUsoSerieEmbarcadaBusqueda(
			Search autorizacaoUsoSerieEmbarcadaBusqueda) {
		this.autorizacaoUsoSerieEmbarcadaBusqueda = autorizacaoUsoSerieEmbarcadaBusqueda;
	}

}
