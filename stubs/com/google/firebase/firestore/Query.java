// Stand-in for com.google.firebase.firestore.Query (firebase-firestore): filters, order and limit over one
// collection, run against the stand-in's store by get(). As in Firestore, a filter or orderBy on a field
// leaves out the documents that lack it, range filters only match values of the filter value's type, and
// results without orderBy come in document-id order.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Query {

    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    private enum Operator {
        EQUAL,
        LESS_THAN,
        LESS_THAN_OR_EQUAL,
        GREATER_THAN,
        GREATER_THAN_OR_EQUAL,
        ARRAY_CONTAINS,
        IN
    }

    private static final class Filter {
        final String field;
        final Operator operator;
        final Object value;

        Filter(String field, Operator operator, Object value) {
            this.field = field;
            this.operator = operator;
            this.value = value;
        }
    }

    private static final class Order {
        final String field;
        final Direction direction;

        Order(String field, Direction direction) {
            this.field = field;
            this.direction = direction;
        }
    }

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<Filter> filters;
    private final List<Order> orders;
    private final long limit;

    Query(FirebaseFirestore firestore, String collectionPath) {
        this(firestore, collectionPath, new ArrayList<>(), new ArrayList<>(), -1);
    }

    private Query(FirebaseFirestore firestore, String collectionPath, List<Filter> filters, List<Order> orders,
            long limit) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
    }

    public Query whereEqualTo(String field, Object value) {
        return where(field, Operator.EQUAL, value);
    }

    public Query whereLessThan(String field, Object value) {
        return where(field, Operator.LESS_THAN, value);
    }

    public Query whereLessThanOrEqualTo(String field, Object value) {
        return where(field, Operator.LESS_THAN_OR_EQUAL, value);
    }

    public Query whereGreaterThan(String field, Object value) {
        return where(field, Operator.GREATER_THAN, value);
    }

    public Query whereGreaterThanOrEqualTo(String field, Object value) {
        return where(field, Operator.GREATER_THAN_OR_EQUAL, value);
    }

    public Query whereArrayContains(String field, Object value) {
        return where(field, Operator.ARRAY_CONTAINS, value);
    }

    /**
     * Firestore rejects an empty list for an 'in' filter with an IllegalArgumentException. This
     * stub makes no such check and accepts any list.
     */
    public Query whereIn(String field, List<? extends Object> values) {
        return where(field, Operator.IN, values);
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        List<Order> more = new ArrayList<>(orders);
        more.add(new Order(field, direction));
        return new Query(firestore, collectionPath, filters, more, limit);
    }

    public Query limit(long limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Invalid Query. Query limit (" + limit + ") is invalid. Limit must be positive.");
        }
        return new Query(firestore, collectionPath, filters, orders, limit);
    }

    public Task<QuerySnapshot> get() {
        return get(Source.DEFAULT);
    }

    public Task<QuerySnapshot> get(Source source) {
        // The source argument is ignored, and the returned Task is already complete. Firestore's
        // get() completes later, and with CACHE or SERVER it reads only the local cache or only
        // the server.
        return Tasks.forResult(new QuerySnapshot(firestore.run(this)));
    }

    private Query where(String field, Operator operator, Object value) {
        List<Filter> more = new ArrayList<>(filters);
        more.add(new Filter(field, operator, DataMapper.toStored(value)));
        return new Query(firestore, collectionPath, more, orders, limit);
    }

    // ---- run by FirebaseFirestore over the collection's documents ----

    boolean matches(Map<String, Object> data) {
        for (Filter filter : filters) {
            if (!DataMapper.hasField(data, filter.field)) {
                return false;
            }
            Object actual = DataMapper.getField(data, filter.field);
            if (!matches(filter, actual)) {
                return false;
            }
        }
        for (Order order : orders) {
            if (!DataMapper.hasField(data, order.field)) {
                return false;
            }
        }
        return true;
    }

    private static boolean matches(Filter filter, Object actual) {
        switch (filter.operator) {
            case EQUAL:
                return equal(actual, filter.value);
            case ARRAY_CONTAINS:
                if (actual instanceof List) {
                    for (Object element : (List<?>) actual) {
                        if (equal(element, filter.value)) {
                            return true;
                        }
                    }
                }
                return false;
            case IN:
                for (Object candidate : (List<?>) filter.value) {
                    if (equal(actual, candidate)) {
                        return true;
                    }
                }
                return false;
            default:
                if (!DataMapper.sameType(actual, filter.value)) {
                    return false;
                }
                int c = DataMapper.compare(actual, filter.value);
                switch (filter.operator) {
                    case LESS_THAN:
                        return c < 0;
                    case LESS_THAN_OR_EQUAL:
                        return c <= 0;
                    case GREATER_THAN:
                        return c > 0;
                    default:
                        return c >= 0;
                }
        }
    }

    private static boolean equal(Object a, Object b) {
        return DataMapper.sameType(a, b) && DataMapper.compare(a, b) == 0;
    }

    /** Sorts by the orderBy fields, then by document id (in the direction of the last orderBy). */
    void sort(List<QueryDocumentSnapshot> documents) {
        Comparator<QueryDocumentSnapshot> byId = Comparator.comparing(QueryDocumentSnapshot::getId);
        if (!orders.isEmpty() && orders.get(orders.size() - 1).direction == Direction.DESCENDING) {
            byId = byId.reversed();
        }
        Comparator<QueryDocumentSnapshot> comparator = null;
        for (Order order : orders) {
            Comparator<QueryDocumentSnapshot> byField =
                    (a, b) -> DataMapper.compare(a.get(order.field), b.get(order.field));
            if (order.direction == Direction.DESCENDING) {
                byField = byField.reversed();
            }
            comparator = comparator == null ? byField : comparator.thenComparing(byField);
        }
        Collections.sort(documents, comparator == null ? byId : comparator.thenComparing(byId));
    }

    List<QueryDocumentSnapshot> applyLimit(List<QueryDocumentSnapshot> documents) {
        return limit >= 0 && documents.size() > limit ? new ArrayList<>(documents.subList(0, (int) limit)) : documents;
    }
}
