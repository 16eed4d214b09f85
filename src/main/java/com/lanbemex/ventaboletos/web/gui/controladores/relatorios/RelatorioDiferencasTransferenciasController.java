/*
 * Builds the parameter map for the transfer-differences report and opens it in a modal report
 * viewer. Users search active companies and active agencies into result listboxes. Double-clicking
 * a result copies it into a selection listbox, skipping duplicates, and double-clicking a selected
 * entry removes it. Running the report checks the date period and turns the chosen companies and
 * agencies into comma-separated id strings, plus a printable agency filter. It then hands the map
 * and a read connection to RelatorioDiferencasTransferencias; when nothing is chosen, no id
 * restriction is passed.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioDiferencasTransferencias;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPuntoVentaSimple;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioGenericoEmpresasSel;
import com.trg.search.Filter;

import java.util.ArrayList;
import java.util.Arrays;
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
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@Controller("relatorioDiferencasTransferenciasController")
@Scope("prototype")
public class RelatorioDiferencasTransferenciasController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Wildcard that obtemFiltroLike puts on both ends of the search text, making a contains-style
	 * LIKE pattern.
	 */
	private static final String LIKE = "%";

	private Datebox datInicial;
	private Datebox datFinal;
	private Textbox txtNombreEmpresa;
	/**
	 * The page size of pagingEmpresa sets the page size of each company search; pagingPuntoVenta
	 * does the same for agency searches.
	 */
	private Paging pagingEmpresa;
	private Paging pagingEmpresaSel;
	private MyListbox empresaList;
	private MyListbox empresaSelList;
	private MyListbox puntoVentaList;
	private MyListbox puntoVentaSelectedList;
	private Textbox txtNomeAgencia;
	private Paging pagingPuntoVenta;
	
	/**
	 * Source of the report's connection: each run opens a new connection, hands it to the report
	 * object and does not close it in this class.
	 */
	@Autowired
	private DataSource dataSourceRead;
	
	/**
	 * Receives each company search together with empresaList and pagingEmpresa; being transient,
	 * it is left out of default serialization of the controller.
	 */
	@Autowired
	private transient PagedListWrapper<Empresa> plwEmpresa;

	@Autowired
	private transient PagedListWrapper<PuntoVenta> plwPuntoVenta;

	@SuppressWarnings("rawtypes")
	@Override
	public void doAfterCompose(Component comp) throws Exception {

		super.doAfterCompose(comp);

		// Result and selection lists share one renderer type per entity, so a company looks the
		// same in both company lists and an agency in both agency lists.
		empresaList.setItemRenderer(new RenderRelatorioGenericoEmpresasSel());
		empresaSelList.setItemRenderer(new RenderRelatorioGenericoEmpresasSel());

		puntoVentaList.setItemRenderer(new RenderPuntoVentaSimple());
		puntoVentaSelectedList.setItemRenderer(new RenderPuntoVentaSimple());
	}
	
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		
		executarRelatorio();
		
	}
	
	public void onClick$btnPesquisaEmpresa(Event ev) {
		
		HibernateSearchObject<Empresa> empresaBusqueda = new HibernateSearchObject<Empresa>(Empresa.class, pagingEmpresa.getPageSize());
		
		// Case-insensitive match anywhere in the company name; blank input yields two wildcards,
		// which matches every active company with a name.
		empresaBusqueda.addFilterILike("nombempresa", obtemFiltroLike(txtNombreEmpresa));
		empresaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		empresaBusqueda.addSortAsc("nombempresa");
		
		// The empty-result check runs after init and reads whatever empresaList then holds, so it
		// relies on this order.
		plwEmpresa.init(empresaBusqueda, empresaList, pagingEmpresa);
		
		validaPesquisaSemRegistro(empresaList);
	}
	
	public void onClick$btnLimparEmpresa(Event ev) {

		// Clears only the search results and text; companies already chosen in empresaSelList
		// stay.
		empresaList.setData(new ArrayList<Empresa>());
		txtNombreEmpresa.setText("");
	}
	
	@SuppressWarnings("unchecked")
	public void onDoubleClick$empresaList(Event ev) {
		// getSelected can be null when nothing is selected, and the check below guards that case.
		Empresa empresa = (Empresa) empresaList.getSelected();

		// Só será add o item caso não exista em empresaSelList.
		if(empresa != null && !Arrays.asList(empresaSelList.getData()).contains(empresa)) {
			empresaSelList.addItemNovo(empresa);
		}
	}

	@SuppressWarnings("unchecked")
	public void onDoubleClick$empresaSelList(Event ev) {
		// Reverse of onDoubleClick$empresaList: the double-clicked chosen company is taken out of
		// the selection.
		Empresa empresa = (Empresa) empresaSelList.getSelected();
		empresaSelList.removeItem(empresa);
	}
	
	public void onClick$btnPesquisaAgencia(Event ev) {
		HibernateSearchObject<PuntoVenta> puntoVentaBusqueda = new HibernateSearchObject<PuntoVenta>(PuntoVenta.class, pagingPuntoVenta.getPageSize());

		// An agency matches when either its name or its number fits the pattern; this uses
		// Filter.like, not the case-insensitive form, with the text already uppercased by
		// obtemFiltroLike.
		puntoVentaBusqueda.addFilterOr(Filter.like("nombpuntoventa", obtemFiltroLike(txtNomeAgencia)), Filter.like("numPuntoVenta", obtemFiltroLike(txtNomeAgencia)));
		puntoVentaBusqueda.addSortAsc("nombpuntoventa");
		puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);

		plwPuntoVenta.init(puntoVentaBusqueda, puntoVentaList, pagingPuntoVenta);
		
		validaPesquisaSemRegistro(puntoVentaList);
	}

	public void onClick$btnLimparAgencia(Event ev) {
		// As with companies, agencies already chosen in puntoVentaSelectedList are kept.
		puntoVentaList.setData(new ArrayList<PuntoVenta>());
		txtNomeAgencia.setText("");
	}
	
	@SuppressWarnings("unchecked")
	public void onDoubleClick$puntoVentaList(Event ev) {
		PuntoVenta puntoVenta = (PuntoVenta) puntoVentaList.getSelected();
		
		// Só será add o item caso não exista em puntoVentaSelectedList.
		if(puntoVenta != null && !Arrays.asList(puntoVentaSelectedList.getData()).contains(puntoVenta)) {
			puntoVentaSelectedList.addItemNovo(puntoVenta);
		}
	}
	
	@SuppressWarnings("unchecked")
	public void onDoubleClick$puntoVentaSelectedList(Event ev) {
		// Reverse of onDoubleClick$puntoVentaList: the double-clicked chosen agency is removed.
		PuntoVenta puntoVentaSel = (PuntoVenta) puntoVentaSelectedList.getSelected();
		
		puntoVentaSelectedList.removeItem(puntoVentaSel);
	}
	
	@SuppressWarnings("unchecked")
	private void executarRelatorio() throws Exception {
		
		// Missing or reversed dates end the run here with an information message, and no report is
		// built.
		if (!isPeriodoValido()) {
			
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), 
						Labels.getLabel("relatorioDiferencasTransferenciasController.window.title"), Messagebox.OK, 
						Messagebox.INFORMATION);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
			
		} else {
			final Map<String, Object> parametros = new HashMap<String, Object>();
			final StringBuilder filtro = new StringBuilder();
			
			// Dates go in as the raw datebox values, with no adjustment of their time part.
			parametros.put("DATA_INICIAL", datInicial.getValue());
			parametros.put("DATA_FINAL", datFinal.getValue());

			
			// The array from getData is viewed as a list; the raw cast lets it be typed as
			// List<Empresa>.
			List<Empresa> listaEmpresa = (List) Arrays.asList(empresaSelList.getData());
			
			// With no company chosen, EMPRESA_ID is left out of the map entirely; this also keeps
			// getIdsEmpresa from ever receiving an empty list.
			if (!listaEmpresa.isEmpty()) {
				parametros.put("EMPRESA_ID", getIdsEmpresa(listaEmpresa));
			}

			
			List<PuntoVenta> listaPontosVenda = (List) Arrays.asList(puntoVentaSelectedList.getData());
			
			if (!listaPontosVenda.isEmpty()) {
				parametros.put("PUNTOVENTA_ID", getIdsPontoVenda(listaPontosVenda));
				
				// The printable filter is built only from a non-empty list; the else branch
				// supplies the text for the empty case.
				configuraFiltroAgencia(filtro, listaPontosVenda);
			} else {
				filtro.append(" Agências: TODAS");
			}

			parametros.put("FILTROS", filtro.toString());
			
			parametros.put("NOME_RELATORIO", Labels.getLabel("relatorioDiferencasTransferenciasController.window.title"));
			parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getNombusuario());

			// The report receives the parameter map together with a newly opened connection from
			// dataSourceRead.
			Relatorio relatorio = new RelatorioDiferencasTransferencias(parametros, dataSourceRead.getConnection());
			
			Map args = new HashMap();
			args.put("relatorio", relatorio);

			// The report object reaches the viewer page under the key relatorio.
			openWindow("/component/reportView.zul", Labels.getLabel("relatorioDiferencasTransferenciasController.window.title"), args,
					MODAL);
		}
		
	}

	/**
	 * Appends each agency name followed by a comma and a space, then deletes the last two
	 * characters to drop the trailing separator. Agencies named A and B add " Agências: A, B". The
	 * list must be non-empty, or the delete would cut into the label.
	 */
	private void configuraFiltroAgencia(final StringBuilder filtro, List<PuntoVenta> lista) {
		filtro.append(" Agências: ");
		for (PuntoVenta pontoVenda : lista) {
			filtro.append(pontoVenda.getNombpuntoventa());
			filtro.append(", ");
		}
		filtro.delete(filtro.length()-2, filtro.length());
	}
	
	/**
	 * Ids 3 and 7 give "3, 7": ", " is appended after each id and the last two characters are cut
	 * off. It is called only with a non-empty list, since an empty one would make the substring
	 * end negative.
	 */
	private String getIdsEmpresa(List<Empresa> lista) {
		String ids = "";
		
		for (Empresa empresa: lista) {
			ids += empresa.getEmpresaId() + ", ";
		}
		
		return ids.substring(0, ids.length()-2);
	}
	
	/**
	 * Same joining as getIdsEmpresa, built with a StringBuilder, applied to agency ids.
	 */
	private String getIdsPontoVenda(List<PuntoVenta> lista) {
		final StringBuilder ids = new StringBuilder(); 
		
		for (PuntoVenta pontoVenda: lista) {
			ids.append(pontoVenda.getPuntoventaId());
			ids.append(", ");
		}
		
		return ids.substring(0, ids.length()-2);
	}

	private boolean isPeriodoValido() {
		// Equal dates are valid, so a one-day period is accepted; an empty datebox is not.
		return datInicial.getValue() != null && datFinal.getValue() != null && datFinal.getValue().compareTo(datInicial.getValue()) >= 0;

	}
	
	/**
	 * Shows the no-records message when a search leaves the listbox empty; an InterruptedException
	 * from Messagebox.show is printed and the handler carries on.
	 */
	private void validaPesquisaSemRegistro(final MyListbox listBox) {
		if(listBox.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), 
						Labels.getLabel("relatorioDiferencasTransferenciasController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Trims and uppercases the text, then wraps it in wildcards: " centro " becomes "%CENTRO%".
	 */
	private String obtemFiltroLike(final Textbox filtro) {
		return LIKE.concat(filtro.getText().trim().toUpperCase().concat(LIKE));
	}
	
	public Datebox getDatInicial() {
		return datInicial;
	}

	public void setDatInicial(Datebox datInicial) {
		this.datInicial = datInicial;
	}

	public Textbox getTxtNombreEmpresa() {
		return txtNombreEmpresa;
	}

	public void setTxtNombreEmpresa(Textbox txtNombreEmpresa) {
		this.txtNombreEmpresa = txtNombreEmpresa;
	}

	public Paging getPagingEmpresa() {
		return pagingEmpresa;
	}

	public void setPagingEmpresa(Paging pagingEmpresa) {
		this.pagingEmpresa = pagingEmpresa;
	}

	public Paging getPagingEmpresaSel() {
		return pagingEmpresaSel;
	}

	public void setPagingEmpresaSel(Paging pagingEmpresaSel) {
		this.pagingEmpresaSel = pagingEmpresaSel;
	}

	public MyListbox getEmpresaList() {
		return empresaList;
	}

	public void setEmpresaList(MyListbox empresaList) {
		this.empresaList = empresaList;
	}

	public MyListbox getEmpresaSelList() {
		return empresaSelList;
	}

	public void setEmpresaSelList(MyListbox empresaSelList) {
		this.empresaSelList = empresaSelList;
	}

	public Datebox getDatFinal() {
		return datFinal;
	}

	public void setDatFinal(Datebox datFinal) {
		this.datFinal = datFinal;
	}

	public MyListbox getPuntoVentaList() {
		return puntoVentaList;
	}

	public void setPuntoVentaList(MyListbox puntoVentaList) {
		this.puntoVentaList = puntoVentaList;
	}

	public MyListbox getPuntoVentaSelectedList() {
		return puntoVentaSelectedList;
	}

	public void setPuntoVentaSelectedList(MyListbox puntoVentaSelectedList) {
		this.puntoVentaSelectedList = puntoVentaSelectedList;
	}
	
}
