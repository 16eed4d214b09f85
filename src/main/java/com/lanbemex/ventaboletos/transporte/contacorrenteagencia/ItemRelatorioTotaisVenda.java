/*
 * One row of sales totals for a sale type: count, base price, boarding fee, toll, insurance, other
 * charges and amount paid, all kept as Strings. Equality and hashing use only tipoVenda, so rows
 * of the same sale type count as one row in sets and as one map key.
 */
package com.lanbemex.ventaboletos.transporte.contacorrenteagencia;

    public class ItemRelatorioTotaisVenda {

        private String tipoVenda;
    	/**
    	 * The quantity and amounts are stored as text. Summing them needs parsing first, and no
    	 * number format is enforced here.
    	 */
    	private String qtde;
    	private String preciobase;
    	private String importetaxaembarque;
    	private String importepedagio;
    	private String importeseguro;
    	private String importeoutros;
    	private String preciopagado;
    	
		public String getTipoVenda() {
			return tipoVenda;
		}
		public void setTipoVenda(String tipoVenda) {
			this.tipoVenda = tipoVenda;
		}
		public String getQtde() {
			return qtde;
		}
		public void setQtde(String qtde) {
			this.qtde = qtde;
		}
		public String getPreciobase() {
			return preciobase;
		}
		public void setPreciobase(String preciobase) {
			this.preciobase = preciobase;
		}
		public String getImportetaxaembarque() {
			return importetaxaembarque;
		}
		public void setImportetaxaembarque(String importetaxaembarque) {
			this.importetaxaembarque = importetaxaembarque;
		}
		public String getImportepedagio() {
			return importepedagio;
		}
		public void setImportepedagio(String importepedagio) {
			this.importepedagio = importepedagio;
		}
		public String getImporteseguro() {
			return importeseguro;
		}
		public void setImporteseguro(String importeseguro) {
			this.importeseguro = importeseguro;
		}
		public String getImporteoutros() {
			return importeoutros;
		}
		public void setImporteoutros(String importeoutros) {
			this.importeoutros = importeoutros;
		}
		public String getPreciopagado() {
			return preciopagado;
		}
		public void setPreciopagado(String preciopagado) {
			this.preciopagado = preciopagado;
		}
		/**
		 * Hashes only tipoVenda to stay consistent with equals. A null type hashes to 31;
		 * otherwise the result is 31 plus the string's hash.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((tipoVenda == null) ? 0 : tipoVenda.hashCode());
			return result;
		}
		/**
		 * Rows with the same tipoVenda but different amounts are equal, so adding a second one to
		 * a HashSet is ignored. Because getClass() is compared, an instance of a subclass never
		 * equals an instance of this class.
		 */
		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			ItemRelatorioTotaisVenda other = (ItemRelatorioTotaisVenda) obj;
			if (tipoVenda == null) {
				if (other.tipoVenda != null)
					return false;
			} else if (!tipoVenda.equals(other.tipoVenda))
				return false;
			return true;
		}
		
		
    	
    	
}
