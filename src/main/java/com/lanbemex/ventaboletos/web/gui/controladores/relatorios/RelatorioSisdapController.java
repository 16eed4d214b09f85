/*
 * A ZK page controller for a Sisdap report export. The user builds five lists of ticket
 * categories: gratuidade, desconto idoso, desconto jovem, gratuidade idoso and gratuidade jovem.
 * Each group works the same way. A search button fills a paged result listbox with active
 * categories matching a text. Double-clicking a result copies it into the group's selection
 * listbox, and double-clicking a selected item removes it. The run button requires all five
 * selections and a company, then fetches two line lists from SisdapService, writes each to a
 * temporary text file, zips both and sends the zip to the browser as a download.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.SisdapService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderDescontoGratuidade;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Filedownload;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Bandbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Paging;

@Controller("relatorioSisdapController")
@Scope("prototype")
public class RelatorioSisdapController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(RelatorioSisdapController.class);
	
	/**
	 * Chunk size, in bytes, used by zipFiles when copying each source file into the archive; each
	 * read moves at most this many bytes.
	 */
	private Integer MAX_BUFFER_ZIP = 18024;
	
	/**
	 * One paged wrapper per group, each paired in its search handler with that group's result
	 * listbox and Paging component; the five must not be swapped between groups.
	 */
	@Autowired
	private transient PagedListWrapper<Categoria> plwCategoriaGratuidade;
	
	@Autowired
	private transient PagedListWrapper<Categoria> plwCategoriaDescontoIdoso;
	
	@Autowired
	private transient PagedListWrapper<Categoria> plwCategoriaDescontoJovem;
	
	@Autowired
	private transient PagedListWrapper<Categoria> plwCategoriaGratuidadeIdoso;
	
	@Autowired
	private transient PagedListWrapper<Categoria> plwCategoriaGratuidadeJovem;
	
	/**
	 * Start and end dates are passed unchanged to both service queries; they are not checked for
	 * null or order anywhere in this class.
	 */
	private Datebox datInicio;
	
	private Datebox datFinal;
	
	/**
	 * Supplies the company id for both service queries and is only assigned through setEmpresa; it
	 * must be non-null when the report runs, since the run button checks only cmbEmpresa's index.
	 */
	private Empresa empresa;
	
	private Combobox cmbEmpresa;
	
	/**
	 * Each group uses five components: a filter textbox, a bandbox cleared by the Limpar button,
	 * the selection listbox, the paged result listbox, and its paging control.
	 */
	private MyTextbox txtGratuidade;
	private Bandbox bbGratuidade;
	private MyListbox pesquisaGratuidade;
	private MyListbox pesquisaGratuidadeList;
	private Paging pagingGratuidade;
	
	private MyTextbox txtDescontoIdoso;
	private Bandbox bbDescontoIdoso;
	private MyListbox pesquisaDescontoIdoso;
	private MyListbox pesquisaDescontoIdosoList;
	private Paging pagingDescontoIdoso;
	
	private MyTextbox txtDescontoJovem;
	private Bandbox bbDescontoJovem;
	private MyListbox pesquisaDescontoJovem;
	private MyListbox pesquisaDescontoJovemList;
	private Paging pagingDescontoJovem;
	
	private MyTextbox txtGratuidadeIdoso;
	private Bandbox bbGratuidadeIdoso;
	private MyListbox pesquisaGratuidadeIdoso;
	private MyListbox pesquisaGratuidadeIdosoList;
	private Paging pagingGratuidadeIdoso;
	
	private MyTextbox txtGratuidadeJovem;
	private Bandbox bbGratuidadeJovem;
	private MyListbox pesquisaGratuidadeJovem;
	private MyListbox pesquisaGratuidadeJovemList;
	private Paging pagingGratuidadeJovem;
	
	@Autowired
	private EmpresaService empresaService;
	
	@Autowired
	private SisdapService sisdapService;
	
	private List<Empresa> lsEmpresa;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		lsEmpresa = empresaService.obtenerTodos();
		super.doAfterCompose(comp);
		// All five result listboxes share one renderer type but each gets its own instance.
		pesquisaGratuidadeList.setItemRenderer(new RenderDescontoGratuidade());
		pesquisaDescontoIdosoList.setItemRenderer(new RenderDescontoGratuidade());
		pesquisaGratuidadeIdosoList.setItemRenderer(new RenderDescontoGratuidade());
		pesquisaDescontoJovemList.setItemRenderer(new RenderDescontoGratuidade());
		pesquisaGratuidadeJovemList.setItemRenderer(new RenderDescontoGratuidade());
	}
		
	/**
	 * Builds a case-insensitive contains search with the page size taken from the paging control.
	 * Typed text "est" becomes the pattern "%est%", and empty text becomes "%%", which matches
	 * every active category. Results are restricted to activo = true and sorted by desccategoria.
	 * The other four search handlers differ only in which components and wrapper they use.
	 */
	public void onClick$btnPesquisaGratuidade(Event ev) {
		HibernateSearchObject<Categoria> categoria = new HibernateSearchObject<Categoria>(Categoria.class, pagingGratuidade.getPageSize());
		categoria.addFilterILike("desccategoria", "%"+txtGratuidade.getValue()+"%");
		categoria.addSortAsc("desccategoria");
		categoria.addFilterEqual("activo", Boolean.TRUE);		
		plwCategoriaGratuidade.init(categoria, pesquisaGratuidadeList, pagingGratuidade);
	}
	
	public void onClick$btnPesquisaDescontoIdoso(Event ev) {
		HibernateSearchObject<Categoria> categoria = new HibernateSearchObject<Categoria>(Categoria.class, pagingDescontoIdoso.getPageSize());
		categoria.addFilterILike("desccategoria", "%"+txtDescontoIdoso.getValue()+"%");
		categoria.addSortAsc("desccategoria");
		categoria.addFilterEqual("activo", Boolean.TRUE);		
		plwCategoriaDescontoIdoso.init(categoria, pesquisaDescontoIdosoList, pagingDescontoIdoso);
	}
	
	public void onClick$btnPesquisaDescontoJovem(Event ev) {
		HibernateSearchObject<Categoria> categoria = new HibernateSearchObject<Categoria>(Categoria.class, pagingDescontoJovem.getPageSize());
		categoria.addFilterILike("desccategoria", "%"+txtDescontoJovem.getValue()+"%");
		categoria.addSortAsc("desccategoria");
		categoria.addFilterEqual("activo", Boolean.TRUE);		
		plwCategoriaDescontoJovem.init(categoria, pesquisaDescontoJovemList, pagingDescontoJovem);
	}
	
	public void onClick$btnPesquisaGratuidadeIdoso(Event ev) {
		HibernateSearchObject<Categoria> categoria = new HibernateSearchObject<Categoria>(Categoria.class, pagingGratuidadeIdoso.getPageSize());
		categoria.addFilterILike("desccategoria", "%"+txtGratuidadeIdoso.getValue()+"%");
		categoria.addSortAsc("desccategoria");
		categoria.addFilterEqual("activo", Boolean.TRUE);		
		plwCategoriaGratuidadeIdoso.init(categoria, pesquisaGratuidadeIdosoList, pagingGratuidadeIdoso);
	}
	
	public void onClick$btnPesquisaGratuidadeJovem(Event ev) {
		HibernateSearchObject<Categoria> categoria = new HibernateSearchObject<Categoria>(Categoria.class, pagingGratuidadeJovem.getPageSize());
		categoria.addFilterILike("desccategoria", "%"+txtGratuidadeJovem.getValue()+"%");
		categoria.addSortAsc("desccategoria");
		categoria.addFilterEqual("activo", Boolean.TRUE);		
		plwCategoriaGratuidadeJovem.init(categoria, pesquisaGratuidadeJovemList, pagingGratuidadeJovem);
	}
	
	/**
	 * Removes the clicked category from the selection list; it does not put it back into the
	 * result list.
	 */
	public void onDoubleClick$pesquisaGratuidade(Event ev) {
		Categoria categoria = (Categoria) pesquisaGratuidade.getSelected();
		pesquisaGratuidade.removeItem(categoria);
	}
	
	public void onDoubleClick$pesquisaDescontoIdoso(Event ev) {
		Categoria categoria = (Categoria) pesquisaDescontoIdoso.getSelected();
		pesquisaDescontoIdoso.removeItem(categoria);
	}
	
	public void onDoubleClick$pesquisaDescontoJovem(Event ev) {
		Categoria categoria = (Categoria) pesquisaDescontoJovem.getSelected();
		pesquisaDescontoJovem.removeItem(categoria);
	}
	
	public void onDoubleClick$pesquisaGratuidadeIdoso(Event ev) {
		Categoria categoria = (Categoria) pesquisaGratuidadeIdoso.getSelected();
		pesquisaGratuidadeIdoso.removeItem(categoria);
	}
	
	public void onDoubleClick$pesquisaGratuidadeJovem(Event ev) {
		Categoria categoria = (Categoria) pesquisaGratuidadeJovem.getSelected();
		pesquisaGratuidadeJovem.removeItem(categoria);
	}
	
	/**
	 * Copies the clicked search result into the matching selection list. The result list itself is
	 * left unchanged.
	 */
	public void onDoubleClick$pesquisaGratuidadeList(Event ev) {
		Categoria categoria = (Categoria) pesquisaGratuidadeList.getSelected();
		pesquisaGratuidade.addItemNovo(categoria);
	}
	
	public void onDoubleClick$pesquisaDescontoIdosoList(Event ev) {
		Categoria categoria = (Categoria) pesquisaDescontoIdosoList.getSelected();
		pesquisaDescontoIdoso.addItemNovo(categoria);
	}
	
	public void onDoubleClick$pesquisaDescontoJovemList(Event ev) {
		Categoria categoria = (Categoria) pesquisaDescontoJovemList.getSelected();
		pesquisaDescontoJovem.addItemNovo(categoria);
	}
	
	public void onDoubleClick$pesquisaGratuidadeIdosoList(Event ev) {
		Categoria categoria = (Categoria) pesquisaGratuidadeIdosoList.getSelected();
		pesquisaGratuidadeIdoso.addItemNovo(categoria);
	}
	
	public void onDoubleClick$pesquisaGratuidadeJovemList(Event ev) {
		Categoria categoria = (Categoria) pesquisaGratuidadeJovemList.getSelected();
		pesquisaGratuidadeJovem.addItemNovo(categoria);
	}
	
	/**
	 * Empties only the search results and the bandbox text; categories already chosen for the
	 * report stay selected.
	 */
	public void onClick$btnLimparGratuidade(Event ev) {
		pesquisaGratuidadeList.setData(new ArrayList<Categoria>());
		bbGratuidade.setText("");
	}
	
	public void onClick$btnLimparDescontoIdoso(Event ev) {
		pesquisaDescontoIdosoList.setData(new ArrayList<Categoria>());
		bbDescontoIdoso.setText("");
	}
	
	public void onClick$btnLimparDescontoJovem(Event ev) {
		pesquisaDescontoJovemList.setData(new ArrayList<Categoria>());
		bbDescontoJovem.setText("");
	}
	
	public void onClick$btnLimparGratuidadeIdoso(Event ev) {
		pesquisaGratuidadeIdosoList.setData(new ArrayList<Categoria>());
		bbGratuidadeIdoso.setText("");
	}
	
	public void onClick$btnLimparGratuidadeJovem(Event ev) {
		pesquisaGratuidadeJovemList.setData(new ArrayList<Categoria>());
		bbGratuidadeJovem.setText("");
	}
	
	/**
	 * Checks run in a fixed order, and the first failure shows its message and returns, so one
	 * click reports at most one missing filter. All five category lists must be non-empty before
	 * the company check is reached.
	 */
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		if (pesquisaGratuidade.getListData().size() == 0) {
			try {
				Messagebox.show(Labels.getLabel("relatorioSisdapController.MSG.gratuidade.obrigatorio"), Labels.getLabel("filtroRelatorioSisdap.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
				log.error("",e);
			}
			return ;
		}
		if (pesquisaDescontoIdoso.getListData().size() == 0) {
			try {
				Messagebox.show(Labels.getLabel("relatorioSisdapController.MSG.desconto.idoso.obrigatorio"), Labels.getLabel("filtroRelatorioSisdap.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
				log.error("",e);
			}
			return ;
		}
		if (pesquisaGratuidadeIdoso.getListData().size() == 0) {
			try {
				Messagebox.show(Labels.getLabel("relatorioSisdapController.MSG.gratuidade.idoso.obrigatorio"), Labels.getLabel("filtroRelatorioSisdap.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
				log.error("",e);
			}
			return ;
		}
		if (pesquisaDescontoJovem.getListData().size() == 0) {
			try {
				Messagebox.show(Labels.getLabel("relatorioSisdapController.MSG.desconto.jovem.obrigatorio"), Labels.getLabel("filtroRelatorioSisdap.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
				log.error("",e);
			}
			return ;
		}
		if (pesquisaGratuidadeJovem.getListData().size() == 0) {
			try {
				Messagebox.show(Labels.getLabel("relatorioSisdapController.MSG.gratuidade.jovem.obrigatorio"), Labels.getLabel("filtroRelatorioSisdap.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
				log.error("",e);
			}
			return ;
		}
		// Unlike the checks above, this message call has no try/catch, so an InterruptedException
		// here leaves the method through its throws clause.
		if (cmbEmpresa.getSelectedIndex() < 0) {
			Messagebox.show(Labels.getLabel("relatorioSisdapController.MSG.empresaErro"), Labels.getLabel("filtroRelatorioSisdap.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			return ;
		}
		processarRelatorioSisdap(datInicio.getValue(), datFinal.getValue(), pesquisaGratuidade, pesquisaDescontoIdoso,
				pesquisaGratuidadeIdoso, pesquisaDescontoJovem, pesquisaGratuidadeJovem);
	}
	
	/**
	 * Streams each source file into a new zip at the output path. Every entry is named with the
	 * full path string it was given, so absolute temp-file paths end up as entry names. Any
	 * IllegalArgumentException or IOException is logged and swallowed. The caller is not told, so
	 * it goes on to offer whatever the output file holds.
	 */
	private void zipFiles(String[] _filesToZip, String _fileOutputName) {
		byte[] buffer = new byte[MAX_BUFFER_ZIP];
		try {
			ZipOutputStream out = new ZipOutputStream(new FileOutputStream(_fileOutputName));
			out.setLevel(Deflater.DEFAULT_COMPRESSION);

			for (int i = 0; i < _filesToZip.length; i++) {
				FileInputStream in = new FileInputStream(_filesToZip[i]);
				out.putNextEntry(new ZipEntry(_filesToZip[i]));
				int len;
				// read returns -1 at end of file; the loop stops on any value not above zero.
				while ((len = in.read(buffer)) > 0) {
					out.write(buffer, 0, len);
				}
				out.closeEntry();
				in.close();
			}
			out.close();
		} catch (IllegalArgumentException iae) {
			log.error("", iae);
		} catch (FileNotFoundException fnfe) {
			log.error("", fnfe);
		} catch (IOException ioe) {
			log.error("", ioe);
		}
	}
	
	/**
	 * Runs both service queries for the same date range and company. Only the second query
	 * receives the five category selections.
	 */
	private void processarRelatorioSisdap(Date fecInicio, Date fecFinal, MyListbox gratuidade, MyListbox pesquisaDescontoIdoso,
			MyListbox pesquisaGratuidadeIdoso, MyListbox pesquisaDescontoJovem, MyListbox pesquisaGratuidadeJovem) {
		List<String> movimentoLinhas = sisdapService.getMovimentoLinhas(fecInicio, fecFinal, empresa.getEmpresaId());
		List<String> movimentoSecoes = sisdapService.getMovimentoSecoes(fecInicio, fecFinal, empresa.getEmpresaId(), gratuidade.getListData(),
				pesquisaDescontoIdoso.getListData(), pesquisaGratuidadeIdoso.getListData(), pesquisaDescontoJovem.getListData(),
				pesquisaGratuidadeJovem.getListData());
		// Export is skipped only when both lists have at most one line each. For example, 1 line
		// and 3 lines still exports both files, including the one-line file.
		if (movimentoLinhas.size() <= 1 && movimentoSecoes.size() <= 1) {
			try {
				Messagebox.show(Labels.getLabel("relatorioSisdapController.MSG.nenhumRegistro"), Labels.getLabel("filtroRelatorioSisdap.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
				log.error("",e);
			}
			return ;
		}
		exportarZip(movimentoLinhas, movimentoSecoes);
	}

	/**
	 * Writes each list to its own temp file, joining lines with CRLF and adding no line break
	 * after the last one. For example, lines a, b, c become "a\r\nb\r\nc", and an empty list gives
	 * an empty file. FileWriter uses the platform default charset.
	 */
	private void exportarZip(List<String> movimentoLinhas, List<String> movimentoSecoes) {
		try {
			File f1 = File.createTempFile("movimentoLinhas", ".txt");
			log.info(f1.getAbsolutePath());
			FileWriter writer = new FileWriter(f1);
			String str = "";
			for (int i = 0; i < movimentoLinhas.size(); i++) {
				str = movimentoLinhas.get(i);
				if (i < movimentoLinhas.size() - 1) {
					writer.write(str + "\r\n");
				} else {
					writer.write(str);
				}
			}
			writer.close();
			// The same writer variable is reused for the second file after the first writer is
			// closed, so the first file's content is flushed before zipping.
			File f2 = File.createTempFile("movimentoSecoes", ".txt");
			writer = new FileWriter(f2);
			for (int i = 0; i < movimentoSecoes.size(); i++) {
				str = movimentoSecoes.get(i);
				if (i < movimentoSecoes.size() - 1) {
					writer.write(str + "\r\n");
				} else {
					writer.write(str);
				}
			}
			writer.close();
			String[] files = new String[] { f1.getAbsolutePath(), f2.getAbsolutePath() };
			// The zip is written to a fresh temp file and then streamed to the client under the
			// fixed name sisdap.zip.
			File f3 = File.createTempFile("sisdap", ".zip");
			zipFiles(files, f3.getAbsolutePath());
			FileInputStream is = new FileInputStream(f3);
			Filedownload.save(is, "application/zip", "sisdap.zip");
		} catch (Exception e) {
			log.error("", e);
		}
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	/**
	 * Sets the company whose id processarRelatorioSisdap reads; if it is never set, running the
	 * report fails when that id is read.
	 */
	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}
	
}
