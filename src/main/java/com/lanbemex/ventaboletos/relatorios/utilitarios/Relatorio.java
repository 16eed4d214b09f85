package com.lanbemex.ventaboletos.relatorios.utilitarios;

import com.lanbemex.ventaboletos.relatorios.render.RenderRelatorioJasper;

import java.sql.Connection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.log4j.Logger;

/**
 * Base of a Jasper report: it holds the parameters, the connection and an optional data source,
 * and builds its renderer on first use.
 */
public abstract class Relatorio {

	private static Logger log = Logger.getLogger(Relatorio.class);
	
	private static final String DEFAULT_BASE_DIR = "/com/lanbemex/ventaboletos/relatorios";
	/**
	 * Value in a comma-separated id list that selects all records.
	 */
	private static final String FILTRO_POR_TODOS = "-1";
	
	protected static final String BAIXA_FINAL = "baixaFinal";
	protected static final String BAIXA_INICIAL = "baixaInicial";
	protected static final String FEC_FINAL = "fecFinal";
	protected static final String FEC_INICIO = "fecInicio";
	protected static final String EMPRESA_ID = "empresaId";
	protected static final String PUNTOVENTA_ID = "puntoventaId";
	protected static final String NUMPUNTOVENTA = "NUMPUNTOVENTA";
	protected static final String DATA_FINAL = "DATA_FINAL";
	protected static final String DATA_INICIAL = "DATA_INICIAL";
	protected static final String FECHAMENTOCNTCORRENTE_ID = "fechamentocntcorrenteId";
	
	private Connection conexao;
	protected Map<String, Object> parametros;
	
	protected RenderRelatorioJasper render;
	
	private IDataSource customDataSource;
	private DataSource dataSource;
	private IParametros processadorParametros;
	private Set<String> infoMsg;
	
	private JRBeanCollectionDataSource collectionDataSource;
		
	private String nomeSubReporte[];
	private String baseDir;
	
	protected Boolean customXls;

	protected Relatorio(Connection conexao) {
		this.conexao = conexao;
		this.infoMsg = new HashSet<String>();
	}

	protected Relatorio(Map<String, Object> parametros, Connection conexao) {
		this.parametros = parametros;
		this.conexao = conexao;
		this.infoMsg = new HashSet<String>();
	}

	protected Relatorio(Map<String, Object> parametros, Connection conexao, String... nomeSubReporte) {
		this.parametros = parametros;
		this.conexao = conexao;
		this.infoMsg = new HashSet<String>();
		this.setNomeSubReporte(nomeSubReporte);
	}
	
	public Connection getConexao() {
		return conexao;
	}

	public void setConexao(Connection conexao) {
		this.conexao = conexao;
	}

	public String getNome() {
		return this.getClass().getSimpleName();
	}
	
	public boolean isCustomDataSource() {
		return customDataSource != null;
	}
	
	public boolean isCollectionDataSource() {
		return collectionDataSource != null;
	}

	public Map<String, Object> getParametros() {
		return parametros;
	}
	
	public JRBeanCollectionDataSource getCollectionDataSource() {
		return collectionDataSource;
	}

	public void setCollectionDataSource(JRBeanCollectionDataSource collectionDataSource) {
		this.collectionDataSource = collectionDataSource;
	}

	/**
	 * Se for retornar um datasource customizado aqui, EVITE retornar uma instância global, pois ela pode
	 * ser fechada por outro que a esteja utilizando, por isso se for preciso, crie novas a cada request.
	 */
	public IDataSource getCustomDataSource() {
		return customDataSource;
	}
	
	/**
	 * Muito cuidado ao utilizar este método, pois fecha a conexão de acesso ao stream. FECHA A CONEXÃO.
	 * @param iDataSource - datasource a ser utilizado
	 */
	public void setCustomDataSource(IDataSource iDataSource) {
		setCustomDataSource(true, iDataSource);
	}
	
	/**
	 * Muito cuidado ao utilizar este método ao receber false e utilizar algum datasource centralizado (uma instância
	 * para várias requisições), pois, se alguém mais utilizar o mesmo e a connection for fechada por estes
	 * que realmente quere fechar, dará problema, pois está se utilizando a mesma conexão.<p>
	 * 
	 * Se for relatório que acessa banco (aquele que passa ou não conexão para a subclasse) bem como qualquer outro que utiliza hibernate
	 *							 ao invés de spring jdbc, por favor, colocar false neste parâmetro.
	 * 
	 * @param closeConnection - true fecha a conexão, false não fecha
	 * @param iDataSource - datasource a ser utilizado
	 */	
	public void setCustomDataSource(boolean closeConnection, IDataSource iDataSource) {
		this.customDataSource = iDataSource;
		if(closeConnection) closeConnection();
	}

	public IParametros getProcessadorParametros() {
		return processadorParametros;
	}

	public void setProcessadorParametros(IParametros processadorParametros) {
		this.processadorParametros = processadorParametros;
	}

	protected abstract void processaParametros() throws Exception;
	
	/**
	 * Parameters are processed and the renderer built only on the first call; later calls reuse
	 * them.
	 */
	public byte[] getConteudo(SaidaRelatorio saida) throws Exception {
		byte[] conteudo = null;
		try {
			if (render == null) {
				processaParametros();
				render = new RenderRelatorioJasper(this);
			}
			// A null customXls is taken as false.
			conteudo = render.render(saida, customXls == null ? false : customXls ); 
		} catch (Exception e) {
			throw e;
		} finally {
			// The connection is closed even when rendering fails, so a later call to this method
			// runs without an open connection.
			closeConnection();
		}
		return conteudo;
	}
	
	/**
	 * Expects the parameter to be a String of ids separated by comma plus space, as in "3, -1, 7",
	 * which gives true; a missing value throws NullPointerException and ids joined without the
	 * space are not split.
	 */
	protected boolean possuiFiltroTodos(String parametro) {
		String ids = (String) parametros.get(parametro);
		for (int i = 0; i < ids.split(", ").length; i++) {
			if (FILTRO_POR_TODOS.equals(ids.split(", ")[i])) {
				return true;
			}
		}
		return false;
	}

	public Set<String> getInfoMsg() {
		return infoMsg;
	}

	public void addInfoMsg(String msg) {
		infoMsg.add(msg);
	}

	public String[] getNomeSubReporte() {
		return nomeSubReporte;
	}

	public void setNomeSubReporte(String[] nomeSubReporte) {
		this.nomeSubReporte = nomeSubReporte;
	}
	
	/**
	 * Closing twice is harmless: a closed or null connection is skipped, and close errors are
	 * logged, not thrown.
	 */
	public void closeConnection() {
		try {
			if (getConexao() != null && !getConexao().isClosed()) {
				getConexao().close();	
				log.info("Conexão relatorio fechada");
			}
		} catch (Exception e) {
			log.error("Erro ao fechar a conexion", e);
		}
	}

	/**
	 * Falls back to DEFAULT_BASE_DIR until a base directory is set.
	 */
	public String getBaseDir() {
		return baseDir == null ? DEFAULT_BASE_DIR : baseDir;
	}

	public void setBaseDir(String baseDir) {
		this.baseDir = baseDir;
	}

	public Boolean isCustomXls() {
		return this.customXls;
	}

	public void setCustomXls(Boolean customXls) {
		this.customXls = customXls;
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}
}
