package com.peldavik.metadata.query;

import com.peldavik.constants.BytesConstant;
import com.peldavik.metadata.store.MetadataTransaction;
import com.peldavik.proto.AGGREGATES;
import com.peldavik.proto.AGGREGATES.TableRow;
import com.peldavik.proto.MRCQUERYRUNNER.OutputAggregate;
import com.peldavik.proto.MRCQUERYRUNNER.QueryProperty;
import com.peldavik.proto.MRCQUERYRUNNER.QueryResponse;

import java.util.List;

/** Collects rows that match a query in a table. */
class QueryTableCollector implements RowCollector {
    /**
     * Upper bound on the estimated table size, in bytes, before collection stops.
     */
    final static BytesConstant maxTableSizeBytes =
            new BytesConstant("query.maxTableSizeBytes", 10000000L);

    /** Proxy for extracting values for columns */
    final private ColumnBuilder columnBuilder;

    /** Properties selected for search */
    final private List<QueryProperty> properties;

    /**
     * Attribute names matched by position to the EXTENDED_ATTRIBUTE entries in properties.
     */
    final private List<String> extendedAttributes;

    /** Results copied into protobuf structures */
    final private AGGREGATES.TableAggregate.Builder table
        = AGGREGATES.TableAggregate.newBuilder();

    /** Size of protobufs added for the result */
    private long accumulatedSize = 0;

    private int rowCount = 0;

    /** Approximate overhead required to wrap a row in the proto buffer.
     * This value does not have to be exact. */
    final static int rowOverhead = 3 * 2;

    QueryTableCollector(QueryContext ctx, List<QueryProperty> properties,
                        List<String> extendedAttributes)
    {
        columnBuilder = new ColumnBuilder(ctx);
        this.properties = properties;
        this.extendedAttributes = extendedAttributes;
    }

    /**
     * Copies the file data to the table result.
     * @param file file to copy
     * @param transaction transaction to fetch data from
     * @return true, if the result is still below the maximum table size
     */
    @Override
    public boolean addRow(FileHandle file, MetadataTransaction transaction) {
        // Every call is counted, including the call whose row pushes the size past the limit, so
        // the count equals the rows stored in the table.
        rowCount++;
        TableRow.Builder row = TableRow.newBuilder();
        int i = 0;
        for (QueryProperty property : properties) {
            String extendedAttr = null;
            if (property == QueryProperty.EXTENDED_ATTRIBUTE)
                extendedAttr = extendedAttributes.get(i++);
            row.addColumn(columnBuilder.extractColumn(property, extendedAttr, file,
                transaction));
        }
        assert row.getColumnCount() == properties.size();
        final TableRow rowData = row.build();
        table.addRow(rowData);
        // The estimate adds a fixed per-row wrapper cost to the row's own size; a 94-byte row
        // counts as 100 bytes.
        accumulatedSize += rowData.getSerializedSize() + rowOverhead;

        // The row that crosses the limit is already added, so the table can exceed the limit by up
        // to one row; false tells the caller to stop adding rows.
        return accumulatedSize < maxTableSizeBytes.get();
    }

    /** Appends the result to the query response */
    @Override
    public void appendOutputAggregate(QueryResponse.Builder queryResponse) {
        queryResponse.addOutputAggregate(OutputAggregate.newBuilder()
                .setName("files").setTable(table));

    }

    @Override
    public int getRowCount() {
        return rowCount;
    }
}
