/*
 * Builds the parameters for the financial utilization report and opens it in a modal report
 * viewer. A typed word searches routes into linhaList, and double-clicking a result copies it into
 * linhaListSelList, whose contents become the LINHAS filter when the report runs. The company
 * combo is optional; without a selection no company id is passed and the filter text reads
 * "Todas". Both date boxes go into the parameters as read, and FILTROS carries a readable summary
 * of the route and company choices.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioAproveitamentoFinanceiro;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioAproveitamentoFinanceiro;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Textbox;

@Controller("relatorioAproveitamentoFinanceiroController")
@Scope("prototype")
@SuppressWarnings({ "unchecked", "rawtypes" })
public class RelatorioAproveitamentoFinanceiroController extends MyGenericForwardComposer {

    private static final long serialVersionUID = 1L;

    private static Logger log = Logger.getLogger(RelatorioAproveitamentoFinanceiroController.class);

    // Read data source whose new connection is handed to each report object built in
    // executarRelatorio.
    @Autowired
    private DataSource     dataSourceRead;
    private Datebox datInicial;
    private Datebox datFinal;
    private MyComboboxEstandar cmbEmpresa;
    private List<Empresa>      lsEmpresa;
    
    @Autowired 
    private RutaService     rutaService;
    
    private MyListbox      linhaList;
    private MyListbox      linhaListSelList;
    private Textbox txtPalavraPesquisaLinha;
    private ArrayList<Ruta> lsNumLinha = new ArrayList<Ruta>();

    @Override
    public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);
        // Companies of the logged-in user, exposed through getLsEmpresa; the list is read once,
        // when the page is composed.
        lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
        // Both lists share one renderer, so a route looks the same in the search results and in
        // the chosen list.
        linhaList.setItemRenderer(new RenderRelatorioAproveitamentoFinanceiro());
        linhaListSelList.setItemRenderer(new RenderRelatorioAproveitamentoFinanceiro());
    }

    public List<Empresa> getLsEmpresa() {
        return lsEmpresa;
    }

    public void setLsEmpresa(List<Empresa> lsEmpresa) {
        this.lsEmpresa = lsEmpresa;
    }

    // Each double-click adds the route currently selected in the search results to the chosen list
    // that feeds the report.
    public void onDoubleClick$linhaList(Event ev) {
        Ruta rutaAux = (Ruta) linhaList.getSelected();
        linhaListSelList.addItemNovo(rutaAux);
    }
    
    private void executarPesquisaLinha() {
        String palavraPesquisaRuta = txtPalavraPesquisaLinha.getText();

        // The search word is passed as typed, with no trimming and no check for an empty value.
        linhaList.setData(rutaService.buscaRuta(palavraPesquisaRuta));

        if(linhaList.getData().length==0){
            try {
                Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
                        Labels.getLabel("relatorioLinhasHorarioController.window.title"),
                        Messagebox.OK, Messagebox.INFORMATION);
            } catch (InterruptedException ex) {
                log.error(ex);
            }
        }
    }

    public void onClick$btnPesquisaLinha(Event ev) {        
        executarPesquisaLinha();
    }

    // Clears the highlight in the search results and empties lsNumLinha; routes already copied
    // into linhaListSelList stay there and still reach the report.
    public void onClick$btnLimparLinha(Event ev) {
        linhaList.clearSelection();
        lsNumLinha.clear();
    }
    
    public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
        executarRelatorio();
    }    

    // Collects report parameters from the screen and opens the viewer; FILTROS is built alongside,
    // e.g. "Linha: A, B; Empresa: X;".
    private void executarRelatorio() throws Exception {
        Map<String, Object> parametros = new HashMap<String, Object>();
        
        StringBuilder filtro = new StringBuilder();
        filtro.append("Linha: ");
        
        String linhaIds = "";
        String linhas = "";
        
        // Copies the chosen list's data into a modifiable list before it is walked.
        List<Ruta> lslinhaSelecionados = new ArrayList<Ruta>(Arrays.asList(linhaListSelList.getData()));
        
        // With no routes chosen, LINHAS is not put at all, which leaves the report free to take
        // every route.
        if (lslinhaSelecionados.isEmpty()) {
            linhas = "Todas";
        } else {
            for (int i = 0; i < lslinhaSelecionados.size(); i++) {
                Ruta linha = lslinhaSelecionados.get(i);
                linhas += linha.getDescruta() + ", ";
                linhaIds += linha.getRutaId() + ", ";
            }
            // Strips the trailing ", " left by the loop: ids 3 and 7 build "3, 7, " and end as "3,
            // 7". The list is non-empty here, so each string has at least two characters to drop.
            linhaIds = linhaIds.substring(0, linhaIds.length() - 2);
            linhas = linhas.substring(0, linhas.length() - 2);
            // LINHAS is one comma-separated string of ids, not a collection.
            parametros.put("LINHAS", linhaIds);
        }
        filtro.append(linhas).append(";");

        
        parametros.put("DATA_INICIAL", datInicial.getValue());
        parametros.put("DATA_FINAL", datFinal.getValue());
        
        parametros.put("NOME_RELATORIO", Labels.getLabel("relatorioAproveitamentoFinanceiroController.window.title"));
        parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getNombusuario());
        
        filtro.append(" Empresa: ");
        Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
        // A company is optional. With none selected, the filter text ends as "Linha: Todas;
        // Empresa:  Todas;", the double space coming from the two appended pieces.
        if (itemEmpresa != null) {
            Empresa empresa = (Empresa) itemEmpresa.getValue();
            parametros.put("EMPRESA_ID", empresa.getEmpresaId());
            parametros.put("EMPRESA", empresa.getNombempresa());
            filtro.append(empresa.getNombempresa() + ";");
        } else {
            filtro.append(" Todas;");
        }
        parametros.put("FILTROS", filtro.toString());
        
        // The report object gets a freshly obtained connection from dataSourceRead together with
        // the parameter map.
        Relatorio relatorio = new RelatorioAproveitamentoFinanceiro(parametros, dataSourceRead.getConnection());
        
        Map args = new HashMap();
        args.put("relatorio", relatorio);

        // The report reaches reportView.zul through the "relatorio" key of the arguments map.
        openWindow("/component/reportView.zul", Labels.getLabel("relatorioAproveitamentoFinanceiroController.window.title"), args, MODAL);
    }
}
